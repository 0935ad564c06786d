/*
 * Shows the recruit list for the band held in the activity-scoped BandViewModel, loading it in
 * init and filling the adapter from the result. The loader empties the list and shows the loading
 * view. It then passes three callbacks (success, error and token refresh), and each one returns
 * early once the fragment is inactive. The error and token-refresh paths both run the loader
 * again. Tapping an item stores that recruit role in the shared view model before navigating to
 * the add-recruit screen, while the add button sets it to null before the same navigation.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.R
import com.uu.main.ui.band.recruit.adapter.BandRecruitDetailAdapter
import com.uu.main.viewmodel.BandViewModel
import kotlinx.android.synthetic.main.fragment_band_member_recruit.*

class BandMemberRecruitListFragment :BaseFragment(){
    // Scoped to the activity's view model store, so bandInfo and its recruitRole are shared with
    // other fragments of that activity.
    private val viewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }

    private val adapter by lazy {
        BandRecruitDetailAdapter(ArrayList())
    }


    /*  获取乐队招募列表 */
    private fun doHttpRecruitBandDetail() {
        // Emptying first keeps old rows from staying visible while a reload or retry is in
        // progress.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        loadingView.showLoading()
        viewModel.doHttpBandRecruitList(viewModel.bandInfo.bandId,
            {
                // Each callback checks this first, because the response may arrive after the
                // fragment has stopped being active.
                if (fragmentNotActive()) return@doHttpBandRecruitList
                loadingView.hideLoading()
                /* 判断列表是否为空 为空 展示空状态 */
                if (it.bandinfo.isNullOrEmpty()) {
                    // Null and empty bandinfo both end here, and the list is emptied again before
                    // the empty status is shown.
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    loadingView.showEmptyStatus("招募列表为空", R.drawable.ic_empty_list)
                } else {
                    adapter.setList(it.bandinfo)
                }
            },
            {
                if (fragmentNotActive()) return@doHttpBandRecruitList
                loadingView.hideLoading()
                // A null message falls back to the generic network-retry string.
                showErrorDialog(it ?: getString(R.string.net_error_retry))
            },
            {
                if (fragmentNotActive()) return@doHttpBandRecruitList
                loadingView.hideLoading()
                // The dialog action reloads the whole list from scratch.
                showRefreshTokenDialog {
                    loadingView.showLoading()
                    doHttpRecruitBandDetail()
                }
            })

    }

    /* 弹窗 --> 取消 / 重试 */
    private fun showErrorDialog(errorMsg: String) {
        showErrorDialog2(errorMsg, getString(R.string.cancel), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
            }
        }, getString(R.string.retry), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
                loadingView.showLoading()
                // The reload runs 400 ms later and is skipped if the fragment became inactive in
                // the meantime.
                loadingView.postDelayed({
                    if (fragmentNotActive()) return@postDelayed
                    doHttpRecruitBandDetail()
                }, 400)
            }
        }, 2)
    }

    override fun bindEvent() {
        super.bindEvent()
        // Copies the tapped row's recruit role into the shared bandInfo, so it can still be
        // reached there after navigating.
        adapter.setOnItemChildClickListener { _, _, position ->
            viewModel.bandInfo.recruitRole = adapter.data[position]
            findNavController().navigate(R.id.action_to_add_recruit)

        }

        btnAdd.setOnClickListener (object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // Clears any role left from an earlier item tap before opening the same
                // destination.
                viewModel.bandInfo.recruitRole=null
                findNavController().navigate(R.id.action_to_add_recruit)
            }
        })

    }

    override fun getLayoutResId(): Int = R.layout.fragment_band_member_recruit

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // init starts the first load, and later loads come only from the retry and refresh-token
        // paths.
        doHttpRecruitBandDetail()
    }

    override fun initView2(rootView:View) {
        super.initView2(rootView)
        recyclerMembersRecruit.setHasFixedSize(true)
        recyclerMembersRecruit.layoutManager = LinearLayoutManager(requireContext())
        adapter.isShowEdit = true
        recyclerMembersRecruit.adapter = adapter

    }

}
