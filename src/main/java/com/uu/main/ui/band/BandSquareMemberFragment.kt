/*
 * Shows a paged list of member search results for the filters chosen in the search view, fetched
 * through the activity-scoped BandSquareViewModel. On init, a loading state is shown and only the
 * search tags are requested to fill the search view. Each time the search view reports filters,
 * they are stored, page resets to 1 and the first page is requested. Load-more and pull-to-refresh
 * call the same request with the stored filters and the shared page counter, which advances only
 * after a successful page that is not the last. Tapping a row opens the info screen for that row's
 * uid.
 */
package com.uu.main.ui.band

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.SearchBandModel
import com.uu.common.retrofit.RetrofitCallback
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.callback.OnNoDoubleItemClickListener
import com.uu.main.databinding.FragmentSquareMemberBinding
import com.uu.main.ui.band.adapter.BandSquareMemberAdapter
import com.uu.main.ui.band.widget.BandSquareSearchView
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.BandSquareViewModel

/**
 * @Description 寻团员fragment
 */
class BandSquareMemberFragment : BaseFragment() {

    /**
     * Resolved lazily from the activity's ViewModelStore, so it is first touched only once the
     * fragment is attached, and other fragments using that store get the same instance.
     */
    private val viewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandSquareViewModel::class.java)
    }

    /**
     * Next page to request: set to 1 by a new search or refresh, and raised only in onSuccess when
     * pages remain, so a failed load-more retries the same page.
     */
    private var page = 1

    /**
     * Total page count from the last non-empty response, compared against page to decide whether
     * loading more has ended.
     */
    private var totalCount = 1

    private lateinit var binding: FragmentSquareMemberBinding

    private val searchAdapter by lazy {
        BandSquareMemberAdapter(arrayListOf())
    }

    /**
     * Stored filters, 0 or null until the search view first reports; every later load-more and
     * refresh reuses them.
     */
    private var cityCode = 0
    private var genre: String? = null
    private var role: String? = null
    private var sex = 0

    override fun bindEvent() {
        super.bindEvent()
        binding.bandSearchView.onSearchKeyWordListener = object :
            BandSquareSearchView.OnSearchKeyWordListener {
            override fun onSearchKeyWord(cityCode: Int, genre: String?, role: String?, sex: Int) {
                // Old results are dropped at once so they are not shown under the new filters
                // while the first page loads.
                if (searchAdapter.data.isNotEmpty()) {
                    searchAdapter.data.clear()
                    searchAdapter.notifyDataSetChanged()
                }
                this@BandSquareMemberFragment.page = 1
                binding.loadingView.showLoading()
                this@BandSquareMemberFragment.cityCode = cityCode
                this@BandSquareMemberFragment.genre = genre
                this@BandSquareMemberFragment.role = role
                this@BandSquareMemberFragment.sex = sex
                doHttpSearchContent()
            }
        }
        searchAdapter.loadMoreModule.setOnLoadMoreListener {
            doHttpSearchContent()
        }
        // Reset before the request so onSuccess sees page 1 and replaces the list with setList
        // instead of appending.
        binding.recommendRefresh.setOnRefreshListener {
            page = 1
            doHttpSearchContent()
        }
        searchAdapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val teamModel = searchAdapter.data[position]
                WorkUtils.goPersonOrBandInfo(
                    teamModel.uid
                )
            }

        })
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding.loadingView.showLoading()
        // Only tags are requested here; result pages are requested from the listeners set in
        // bindEvent.
        doHttpSearchTag()
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        binding.searchMemberRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.searchMemberRecycler.adapter = searchAdapter
        //禁用上拉下拉
        binding.recommendRefresh.setEnableLoadMore(false)
        binding.recommendRefresh.setEnableOverScrollBounce(false)
        binding.recommendRefresh.setEnableLoadMoreWhenContentNotFull(false)
        binding.recommendRefresh.setEnableOverScrollDrag(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSquareMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * 请求标签
     */
    private fun doHttpSearchTag() {
        viewModel.getSearchTags(1, { tagList, childList ->
            binding.bandSearchView.initData(1, tagList, childList)
        },{
            binding.loadingView.hideLoading()
            binding.loadingView.showErrorStatus(getString(R.string.net_error_retry), getString(R.string.retry),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        binding.loadingView.showLoading()
                        // The retry waits 500 ms after showing the loading state before calling
                        // this method again.
                        binding.loadingView.postDelayed({
                            doHttpSearchTag()
                        }, 500)
                    }
                },R.drawable.ic_error_net)
        })
    }

    /**
     * 搜索
     */
    private fun doHttpSearchContent() {
        viewModel.searchMember(cityCode, genre, role, sex, page,
            object : RetrofitCallback<SearchBandModel>() {
                override fun onFailed(ex: Throwable?) {
                    // Late callbacks are ignored once the fragment is no longer active, so no
                    // views are touched.
                    if (fragmentNotActive()) {
                        return
                    }
                    // Failure is shown by context: a toast for a refresh, the full error page with
                    // retry for a first page, otherwise the adapter's load-more failure state.
                    if (binding.recommendRefresh.isRefreshing) {
                        binding.recommendRefresh.finishRefresh()
                        AlertTools.alert(getString(R.string.net_error_retry))
                    } else if (page == 1) {
                        binding.loadingView.showErrorStatus(getString(R.string.net_error_retry), getString(R.string.retry),
                            object : OnNoDoubleClickListener() {
                                override fun onNoDoubleClick(v: View?) {
                                    binding.loadingView.showLoading()
                                    binding.loadingView.postDelayed({
                                        doHttpSearchContent()
                                    }, 500)
                                }
                            },R.drawable.ic_error_net)
                    } else {
                        searchAdapter.loadMoreModule.loadMoreFail()
                    }
                }

                override fun onSuccess(t: SearchBandModel) {
                    if (fragmentNotActive()) {
                        return
                    }
                    if (binding.recommendRefresh.isRefreshing) {
                        binding.recommendRefresh.finishRefresh()
                    }
                    binding.loadingView.hideLoading()
                    // An empty reply on the first page, or when nothing is listed yet, gives the
                    // empty page; a later empty page is marked as a load-more failure.
                    if (t.data.isNullOrEmpty()) {
                        if (page == 1 || searchAdapter.data.isNullOrEmpty()) {
                            searchAdapter.setList(arrayListOf())
                            binding.loadingView.showEmptyStatus(getString(R.string.search_empty),R.drawable.ic_empty_list)
                        } else {
                            searchAdapter.loadMoreModule.loadMoreFail()
                        }
                    } else {
                        if (page == 1) {
                            searchAdapter.setList(t.data)
                        } else {
                            // The non-null assertion holds because the isNullOrEmpty check above
                            // has already ruled out null.
                            searchAdapter.addData(t.data!!)
                        }
                        totalCount = t.totalPages
                        // With totalPages 3: after page 1 loads, page becomes 2 and load-more
                        // stays open; after page 3 loads, 3 >= 3 ends loading more and page stays
                        // 3.
                        if (page >= totalCount) {
                            searchAdapter.loadMoreModule.loadMoreEnd()
                        } else {
                            page++
                            searchAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            })
    }
}
