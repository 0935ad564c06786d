/*
 * Shows paged join applications fetched through the activity-scoped BandViewModel, and loads more
 * rows using the page and time cursors the server returns. Tapping a row opens the applicant's
 * page; while its status is still 0, it also offers an agree or refuse answer. A successful answer
 * updates the row's status in place and redraws that row. Network failures offer a retry, and
 * token failures show the refresh-token dialog; both run the same request again.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.BandMemberModel
import com.uu.main.R
import com.uu.main.adapter.ApplyForAdapter
import com.uu.main.databinding.FragmentApplyforMemberBinding
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.BandViewModel

/**
 * Band manager: the applications to join the band, each agreed to or refused once.
 */
class ApplyForMemberFragment : BaseFragment() {

    private var _binding: FragmentApplyforMemberBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity's ViewModelStore, so other fragments of the same activity share this
     * BandViewModel instance.
     */
    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore, BandViewModel::class.java) }

    private val adapter by lazy { ApplyForAdapter(arrayListOf()) }

    /**
     * Paging cursors: both start at 0 for the first request and are replaced by the server's
     * pagenum and time after each success. A page of 0 at request time means the list is replaced
     * rather than appended.
     */
    private var page = 0
    private var time = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentApplyforMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        binding.header.setContent("加入申请")
        binding.header.setBackListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                findNavController().navigateUp()
            }
        })
        binding.recyclerApplyForMembers.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerApplyForMembers.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener { fetchList() }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position]
            when (view.id) {
                R.id.memberRoot -> WorkUtils.goPersonOrBandInfo(item.author_id)
                // The status 0 check keeps an application from being answered twice. After answer
                // succeeds, the status becomes 1 or 2, so later taps on either button do nothing.
                R.id.btnAgree -> if (item.status == 0) answer(item, 1)
                R.id.btnRefuse -> if (item.status == 0) answer(item, 2)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding.loadingView.showLoading()
        fetchList()
    }

    private fun fetchList() {
        viewModel.doHttpApplyForList(page, time, {
            // Callbacks can arrive after onDestroyView, when binding would throw on the null
            // _binding. Each callback therefore returns first if the fragment is no longer active.
            if (fragmentNotActive()) return@doHttpApplyForList
            binding.loadingView.hideLoading()
            val first = page == 0
            time = it.time
            page = it.pagenum
            if (first) adapter.setList(it.band_member) else adapter.addData(it.band_member)
            if (adapter.data.isEmpty()) {
                binding.loadingView.showEmptyStatus(getString(R.string.search_empty), R.drawable.ic_empty_recruit)
            }
            // A negative page from the server marks the end of the list, and loadMoreEnd is told
            // whether fewer than 20 rows are loaded. Otherwise the footer completes and waits for
            // the next load-more.
            if (page < 0) adapter.loadMoreModule.loadMoreEnd(adapter.data.size < 20) else adapter.loadMoreModule.loadMoreComplete()
        }, {
            if (fragmentNotActive()) return@doHttpApplyForList
            binding.loadingView.hideLoading()
            // With no rows yet, a failure replaces the list with an error view whose retry shows
            // loading and fetches again. With rows already shown, only the load-more footer is
            // marked failed.
            if (adapter.data.isEmpty()) {
                binding.loadingView.showDefaultError {
                    binding.loadingView.showLoading()
                    fetchList()
                }
            } else {
                adapter.loadMoreModule.loadMoreFail()
            }
        }, {
            if (fragmentNotActive()) return@doHttpApplyForList
            binding.loadingView.hideLoading()
            showRefreshTokenDialog { fetchList() }
        })
    }

    /** Agrees to ([type] 1) or refuses (2) the application of [item]. */
    private fun answer(item: BandMemberModel, type: Int) {
        showLoadingDialog()
        viewModel.doApplyManager(item.id, type, {
            if (fragmentNotActive()) return@doApplyManager
            dismissLoadingDialog()
            item.status = type
            // indexOf finds the row by equality, and headerLayoutCount shifts that index past any
            // header views to get the adapter position.
            adapter.notifyItemChanged(adapter.data.indexOf(item) + adapter.headerLayoutCount)
        }, {
            if (fragmentNotActive()) return@doApplyManager
            dismissLoadingDialog()
            showNetErrorDialog(it) { answer(item, type) }
        }, {
            if (fragmentNotActive()) return@doApplyManager
            dismissLoadingDialog()
            showRefreshTokenDialog { answer(item, type) }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
