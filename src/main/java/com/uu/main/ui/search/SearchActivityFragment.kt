/*
 * Shows paged activity search results for one keyword and opens a tapped result in
 * WebActivitiesActivity. A new keyword, from excSearchByKey or from the host's search box in
 * onResume, clears the list and requests page 1, and each load-more request asks for the page the
 * last reply returned. doHttpGetSearchActivity picks between filling or appending rows, the empty
 * view, the error view and the load-more states.
 */
package com.uu.main.ui.search

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.main.R
import com.uu.main.callback.OnNoDoubleItemClickListener
import com.uu.main.ui.activitys.WebActivitiesActivity
import com.uu.main.ui.find.adapter.ActivityAdapter
import com.uu.main.viewmodel.SearchViewModel
import kotlinx.android.synthetic.main.fragment_search_activity.*
import java.net.URLEncoder

class SearchActivityFragment : BaseFragment() {

    // 与 activity 共用 ViewModel
    private val viewModel: SearchViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, SearchViewModel::class.java)
    }

    /**
     * The page to request next. It is replaced by the page field of each successful reply, where a
     * value of -1 or below means there are no more pages.
     */
    private var page: Int = 1
    private var keyWord: String = ""

    private val activityAdapter: ActivityAdapter by lazy {
        ActivityAdapter(arrayListOf())
    }

    private fun doHttpGetSearchActivity() {
        // The keyword is URL-encoded as UTF-8 before sending. Both callbacks return early once the
        // fragment is no longer active.
        viewModel.searchActivity(URLEncoder.encode(keyWord, "utf-8"), page, success = { data ->
            if (fragmentNotActive()) return@searchActivity
            loadingView.hideLoading()
            page = data.page
            if (data.activity.isEmpty()) {
                // If nothing is listed, an empty reply shows the empty view. If rows are listed,
                // it ends paging and passes true when fewer than 20 rows are shown.
                if (activityAdapter.data.isEmpty()) {
                    showEmptyView()
                } else {
                    activityAdapter.loadMoreModule.loadMoreEnd(activityAdapter.data.size < 20)
                }
            } else {
                // The first batch replaces the list and later batches are appended.
                if (activityAdapter.data.isEmpty()) {
                    activityAdapter.setList(data.activity)
                } else {
                    activityAdapter.addData(data.activity)
                }
                // A reply with page 2, for example, leaves paging open for the next scroll, while
                // page -1 ends it.
                if (page > -1) {
                    activityAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    activityAdapter.loadMoreModule.loadMoreEnd(activityAdapter.data.size < 20)
                }
            }
        }, fail = {
            if (fragmentNotActive()) return@searchActivity
            if (activityAdapter.data.isEmpty()) {
                loadingView.hideLoading()
                showErrorView()
            } else {
                activityAdapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    private fun excSearch() {
        // Skips the request for an empty keyword. The caller has already stored the new keyword.
        if (TextUtils.isEmpty(keyWord)) return
        loadingView.showLoading()
        page = 1
        activityAdapter.data.clear()
        activityAdapter.notifyDataSetChanged()
        doHttpGetSearchActivity()
    }

    /**
     * 显示空白页面
     */
    private fun showEmptyView() {
        loadingView.showEmptyStatus(getString(R.string.search_empty), R.drawable.ic_empty_list)
    }

    /**
     * 显示错误界面
     */
    private fun showErrorView() {
        loadingView.showErrorStatus(R.drawable.ic_error_net, getString(R.string.net_error_retry), getString(R.string.retry),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        loadingView.showLoading()
                        doHttpGetSearchActivity()
                    }
                })
    }

    override fun bindEvent() {
        super.bindEvent()
        activityAdapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val url = activityAdapter.data[position].url
                startActivity(Intent(requireContext(), WebActivitiesActivity::class.java).apply {
                    putExtra("url", url)
                })
            }
        })
    }

    fun excSearchByKey(key: String) {
        // Repeating the current keyword does nothing, so searching the same text twice does not
        // reload.
        if (key == keyWord) return
        keyWord = key
        loadingView.showLoading()
        page = 1
        activityAdapter.data.clear()
        activityAdapter.notifyDataSetChanged()
        doHttpGetSearchActivity()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_search_activity

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        recyclerSearch.layoutManager = LinearLayoutManager(requireContext())
        recyclerSearch.itemAnimator = null
        recyclerSearch.setHasFixedSize(true)
        // Load-more does not fire while the rows do not fill the screen. When it fires, it
        // requests the stored page.
        activityAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        activityAdapter.loadMoreModule.setOnLoadMoreListener {
            doHttpGetSearchActivity()
        }
        activityAdapter.isUseEmpty = true
        recyclerSearch.adapter = activityAdapter
    }

    override fun onResume() {
        super.onResume()
        // Picks up text typed while another tab was showing. Changed box text triggers a fresh
        // search, and an empty box clears the keyword without a request.
        val sKeyword = (requireActivity() as SearchActivity).getKeyword() ?: ""
        if (keyWord != sKeyword) {
            keyWord = sKeyword
            excSearch()
        }
    }
}
