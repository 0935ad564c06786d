/*
 * Shows a paged, filterable list of bands. On start it shows a loading state and fetches filter
 * tags into the search view. When the user picks filters, the view's listener resets paging,
 * stores city, genre and role, and runs the band search. One callback handles every search result:
 * it fills or appends to the adapter, moves the page counter and sets the adapter's load-more
 * state. Pull-to-refresh and load-more reuse the same search with the stored filters, so any new
 * search must reset page to 1 before it calls the request.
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
import com.uu.main.databinding.FragmentSquareBandBinding
import com.uu.main.ui.band.adapter.BandSquareBandAdapter
import com.uu.main.ui.band.widget.BandSquareSearchView
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.BandSquareViewModel

class BandSquareBandFragment : BaseFragment() {
    lateinit var binding: FragmentSquareBandBinding
    private val searchAdapter by lazy {
        BandSquareBandAdapter(ArrayList())
    }

    private val viewModel by lazy { getViewModel(BandSquareViewModel::class.java) }

    /**
     * The next page to request. It starts at 1 and grows only after a successful page that is not
     * the last.
     */
    private var page = 1
    /**
     * Holds totalPages from the latest successful response.
     */
    private var totalCount = 1

    /**
     * The filters last chosen in the search view. Every request sends them, including load-more
     * and refresh.
     */
    private var cityCode = 0
    private var genre: String? = null
    private var role: String? = null

    /***
     * 按筛选条件搜索乐队
     */
    private fun doHttpSearchContent() {
        viewModel.searchBand(
            cityCode, genre, role, page,
            object : RetrofitCallback<SearchBandModel>() {
                override fun onSuccess(t: SearchBandModel) {
                    if (fragmentNotActive()) return
                    // Stops the refresh header when this request came from pull-to-refresh.
                    if (binding.recommendRefresh.isRefreshing) {
                        binding.recommendRefresh.finishRefresh()
                    }

                    binding.loadingView.hideLoading()

                    // If a later page comes back empty, load-more is marked failed and page is
                    // left as it is, so the next attempt asks for the same page again.
                    if (t.data.isNullOrEmpty()) {
                        if (page == 1) {
                            binding.loadingView.showEmptyStatus(
                                getString(R.string.search_empty),
                                R.drawable.ic_empty_list
                            )
                        } else {
                            searchAdapter.loadMoreModule.loadMoreFail()
                        }
                        return
                    }

                    // Page 1 replaces the whole list, and later pages are appended to it.
                    if (page == 1) {
                        searchAdapter.setList(t.data)
                    } else {
                        searchAdapter.addData(t.data!!)
                    }
                    totalCount = t.totalPages
                    // Example: with totalPages 3, page 1 sets page to 2 and completes. When page 3
                    // returns, 3 >= 3, so load-more ends and page stays at 3.
                    if (page >= totalCount) {
                        searchAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        page++
                        searchAdapter.loadMoreModule.loadMoreComplete()
                    }

                }

                override fun onFailed(ex: Throwable?) {
                    if (fragmentNotActive()) return
                    // If a refresh fails, only a toast is shown and the current list stays.
                    // Otherwise a failed first page shows a full error screen, and a later page
                    // marks load-more failed.
                    if (binding.recommendRefresh.isRefreshing) {
                        binding.recommendRefresh.finishRefresh()
                        AlertTools.alert(getString(R.string.net_error_retry))
                    } else {
                        if (page == 1) {
                            binding.loadingView.showErrorStatus(
                                getString(R.string.net_error_retry),
                                getString(R.string.retry),
                                object : OnNoDoubleClickListener() {
                                    override fun onNoDoubleClick(v: View?) {
                                        binding.loadingView.showLoading()
                                        // Shows the loading view first, then retries 500 ms later.
                                        binding.loadingView.postDelayed({
                                            doHttpSearchContent()
                                        }, 500)
                                    }
                                },
                                R.drawable.ic_error_net
                            )
                        } else {
                            searchAdapter.loadMoreModule.loadMoreFail()
                        }
                    }
                }
            }
        )
    }

    /***
     * 获取筛选数据
     */
    private fun doHttpSearchTag() {
        // Requests tags of type 0 and passes the same 0 to the search view. If this fails, the
        // error screen offers a retry that fetches the tags again.
        viewModel.getSearchTags(0, { tagList, sparseArray ->
            binding.bandSearchView.initData(0, tagList, sparseArray)
        }, {
            binding.loadingView.hideLoading()
            binding.loadingView.showErrorStatus(
                getString(R.string.net_error_retry),
                getString(R.string.retry),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        binding.loadingView.showLoading()
                        binding.loadingView.postDelayed({ doHttpSearchTag() }, 500)
                    }
                },
                R.drawable.ic_error_net
            )
        })
    }

    override fun bindEvent() {
        super.bindEvent()

        binding.bandSearchView.onSearchKeyWordListener = object : BandSquareSearchView.OnSearchKeyWordListener{
            override fun onSearchKeyWord(cityCode: Int, genre: String?, role: String?, sex: Int) {
                // Clears the list and resets page before storing the filters, so the next response
                // is handled as page 1.
                searchAdapter.setList(ArrayList())
                page = 1
                binding.loadingView.showLoading()
                this@BandSquareBandFragment.cityCode = cityCode
                this@BandSquareBandFragment.genre = genre
                this@BandSquareBandFragment.role = role
                doHttpSearchContent()
            }

        }

        // Uses the current page and the stored filters.
        searchAdapter.loadMoreModule.setOnLoadMoreListener {
            doHttpSearchContent()
        }

        // Unlike a filter change, this shows no loading view; both search callbacks stop the
        // refresh header instead.
        binding.recommendRefresh.setOnRefreshListener {
            searchAdapter.setList(ArrayList())
            page = 1
            doHttpSearchContent()
        }
        searchAdapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position indexes the adapter's current data, and that item's bid opens its
                // detail view.
                val item = searchAdapter.data[position]
                WorkUtils.goPersonOrBandInfo(item.bid)
            }
        })

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The other methods use the lateinit binding, so they need this to have run first.
        binding = FragmentSquareBandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding.loadingView.showLoading()
        // Only the tags are fetched here. Band searches start from the search view's listener,
        // from load-more or from refresh.
        doHttpSearchTag()
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)

        binding.searchBandRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.searchBandRecycler.adapter = searchAdapter
        // Load-more on the refresh layout is turned off, and the adapter's load-more module
        // handles paging instead.
        binding.recommendRefresh.setEnableLoadMore(false)
        binding.recommendRefresh.setEnableOverScrollBounce(false)
        binding.recommendRefresh.setEnableLoadMoreWhenContentNotFull(false)
        binding.recommendRefresh.setEnableOverScrollDrag(false)
    }
}
