/*
 * Shows paged search results for the keyword kept by SearchActivity in a two-column staggered
 * grid, loading pages through the SearchViewModel. A new search (from onResume when the activity's
 * keyword has changed, or from excSearchByKey) increments searchId, resets page to 1 and clears
 * searchResults before doHttpGetSearchContent requests the page. Load-more reuses the same
 * request, and page advances only after a page below totalPages arrives. After each result, the
 * activity's outer scrolling is allowed only when the list is taller than its viewport.
 */
package com.uu.main.fragment

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.Recommend
import com.uu.common.utils.LogCat
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.SearchActivity
import com.uu.main.adapter.RecommendAdapter
import com.uu.main.callback.OnNoDoubleItemClickListener
import com.uu.main.track.TrackListUtils
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.SearchViewModel
import com.uu.main.widget.ConflictRecyclerView
import java.net.URLEncoder

class SearchContentFragment : BaseFragment() {
    /**
     * Taken from the activity's viewModelStore rather than the fragment's, so this instance is the
     * one other users of that store get.
     */
    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore, SearchViewModel::class.java) }

    //当前页面的展示内容
    private val searchResults by lazy {
        ArrayList<Recommend>()
    }
    private val adapter by lazy {
        // The adapter is built on searchResults itself, which every search clears and every page
        // appends to.
        RecommendAdapter(searchResults)
    }
    private var keyWord = ""
    private var page = 1
    /**
     * Generation counter: every new search bumps it, and each request captures the value it
     * started with.
     */
    private var searchId = 0

    private var trackListUtils: TrackListUtils? = null

    override fun getLayoutResId(): Int = R.layout.fragment_search_content_list

    override fun initView(view: View) {
        super.initView(view)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<ConflictRecyclerView>(R.id.recyclerSearch).layoutManager = layoutManager
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        // With this off, load-more does not fire while the first page still leaves empty space on
        // screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener { doHttpGetSearchContent() }
        adapter.setUseEmpty(true)
        requireView().findViewById<ConflictRecyclerView>(R.id.recyclerSearch).adapter = adapter
    }

    private fun doHttpGetSearchContent() {
        val encodeKey = URLEncoder.encode(keyWord, "utf-8")
        // Captured now so that a callback arriving after another search has started sees requestId
        // != searchId and returns.
        val requestId = searchId
        viewModel.search(1, encodeKey, page, {
            // The response can arrive after the view is gone, and requireView would throw then, so
            // late callbacks are dropped, as are responses to an earlier search.
            if (isDestroy() || requestId != searchId) {
                return@search
            }
            LogCat.e("doHttpGetSearchContent....")
            requireView().findViewById<LoadingView>(R.id.loadingView).hideLoading()
            // An empty page shows the empty state only when nothing has loaded yet; otherwise it
            // is reported to load-more as a failure.
            if (it.data.isEmpty()) {
                if (searchResults.isEmpty()) {
                    showEmptyView()
                    setAppbarStatus()
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
                return@search
            }
            searchResults.addAll(it.data)
            adapter.setList(searchResults)
            // For example, with totalPages = 3, the responses to pages 1 and 2 move page to 2 and
            // then 3. The response to page 3 ends load-more, so no further request is made.
            if (page >= it.totalPages) {
                adapter.loadMoreModule.loadMoreEnd(searchResults.size < 20) //不足20条时隐藏加载结束视图
            } else {
                page++
                adapter.loadMoreModule.loadMoreComplete()
            }
            setAppbarStatus()
        }, {
            // With no rows shown, the full error view appears, and its retry repeats the same
            // page. With rows shown, only the load-more footer fails.
            if (isDestroy() || requestId != searchId) {
                return@search
            }
            if (searchResults.isEmpty()) {
                requireView().findViewById<LoadingView>(R.id.loadingView).hideLoading()
                showErrorView()
            } else {
                adapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    private fun excSearch() {
        // An empty keyword keeps whatever results are already shown and sends nothing.
        if (TextUtils.isEmpty(keyWord)) {
            return
        }
        requireView().findViewById<LoadingView>(R.id.loadingView).showLoading()
        // Incremented before the list is cleared, so a response still in flight for the old
        // keyword cannot append to the new list.
        searchId++
        page = 1
        searchResults.clear()
        adapter.notifyDataSetChanged()
        doHttpGetSearchContent()
    }

    private fun setAppbarStatus() {
        //列表内容超过一屏时允许外层滚动
        requireView().findViewById<LoadingView>(R.id.loadingView).post {
            val scroll = requireView().findViewById<ConflictRecyclerView>(R.id.recyclerSearch).computeVerticalScrollExtent() < requireView().findViewById<ConflictRecyclerView>(
                R.id.recyclerSearch).computeVerticalScrollRange()
            (requireActivity() as SearchActivity).allowScroller(scroll)
        }
    }

    private fun showEmptyView() {
        requireView().findViewById<LoadingView>(R.id.loadingView).showEmptyStatus(getString(R.string.search_empty), R.drawable.ic_empty_list)
    }

    private fun showErrorView() {
        requireView().findViewById<LoadingView>(R.id.loadingView).showErrorStatus(R.drawable.ic_error_net,
            getString(R.string.http_request_error),
            getString(R.string.retry),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    requireView().findViewById<LoadingView>(R.id.loadingView).showLoading()
                    doHttpGetSearchContent()
                }
            })
    }

    override fun bindEvent() {
        super.bindEvent()
        adapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position indexes searchResults directly. This relies on the adapter showing
                // that list in the same order.
                val recommend = searchResults[position]
                WorkUtils.goToDetailSearch(
                    recommend.work_id,
                    recommend.traceId,
                    recommend.traceInfo,
                    recommend.first_pic_url
                )
                trackListUtils?.click(
                    recommend.traceId,
                    recommend.traceInfo,
                    recommend.author_id,
                    recommend.type,
                    "102"
                )
            }
        })

        // Created here and released in onDestroyView. The callback receives adapter indices and
        // reports an exposure for each item at those positions.
        trackListUtils = TrackListUtils(requireView().findViewById<ConflictRecyclerView>(R.id.recyclerSearch), { indices: List<Int> ->
            for (index in indices) {
                val data = adapter.getItem(index)
                trackListUtils?.expose(
                    data.traceId,
                    data.traceInfo,
                    data.work_id,
                    data.type
                )
            }
        })
    }

    override fun onDestroyView() {
        trackListUtils?.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        //判断是否需要开启滑动
        val scroll = requireView().findViewById<ConflictRecyclerView>(R.id.recyclerSearch).computeVerticalScrollExtent() < requireView().findViewById<ConflictRecyclerView>(
            R.id.recyclerSearch).computeVerticalScrollRange()
        (requireActivity() as SearchActivity).allowScroller(scroll)
        val word = (requireActivity() as SearchActivity).getKeyword()
        // A null keyword counts as empty. Only a changed keyword starts a search, so resuming with
        // the same keyword keeps the current results and page.
        if (keyWord != (word ?: "")) {
            keyWord = (word ?: "")
            excSearch()
        }
    }

    /**
     * Unlike excSearch, this has no empty-key check, so an empty key still clears the list and
     * sends a request.
     */
    fun excSearchByKey(key: String) {
        keyWord = key
        searchId++
        requireView().findViewById<LoadingView>(R.id.loadingView).showLoading()
        page = 1
        searchResults.clear()
        adapter.notifyDataSetChanged()
        doHttpGetSearchContent()
    }
}
