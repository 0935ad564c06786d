/*
 * Shows paged user search results for the keyword held by SearchActivity. A search starts when
 * onResume reads a changed keyword from the activity, or when excSearchByKey is called. Either way
 * the list is cleared, the page is reset to 1 and doHttpUsers is called. Load-more calls
 * doHttpUsers again with the page value from the last response. The view model comes from the
 * activity's store, so it is scoped to the activity rather than this fragment.
 */
package com.uu.main.ui.search

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.adapter.SearchUserAdapter
import com.uu.main.callback.OnNoDoubleItemClickListener
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.SearchViewModel
import kotlinx.android.synthetic.main.fragment_search_user.*
import java.net.URLEncoder
import java.util.ArrayList

class SearchUserFragment : BaseFragment() {

    /**
     * Starts at 1 and is then overwritten by each successful response's page, so the next request
     * asks for whatever the server returned; -1 or lower means no further pages.
     */
    private var page = 1

    private val viewModel by lazy {
        getViewModel(requireActivity().viewModelStore, SearchViewModel::class.java)
    }

    /**
     * Stays empty until the first onResume copies the activity's keyword; excSearch does nothing
     * while it is empty.
     */
    private var keyWord = ""

    private val searchUserAdapter by lazy {
        SearchUserAdapter(ArrayList())
    }

    override fun getLayoutResId(): Int = R.layout.fragment_search_user

    override fun initView2(rootView: View) {
        super.initView2(rootView)

        searchUserRecycler.setHasFixedSize(true)
        searchUserRecycler.layoutManager = LinearLayoutManager(requireContext())
        searchUserRecycler.itemAnimator = null

        // Lets load-more fire even when the first page is too short to fill the screen.
        searchUserAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        searchUserAdapter.loadMoreModule.setOnLoadMoreListener {
            doHttpUsers()
        }
        searchUserAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        searchUserRecycler.adapter = searchUserAdapter
    }

    override fun bindEvent() {
        super.bindEvent()

        //列表点击跳转首页
        searchUserAdapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = searchUserAdapter.data[position]
                WorkUtils.goPersonOrBandInfo(item.author_id)
            }
        })
        searchUserAdapter.listener = object : SearchUserAdapter.IFocusListener {
            override fun click(head_url: String, nick: String, focusOperate: Boolean, author_id: Long, position: Int) {
                handleListFocus(position, head_url, nick, focusOperate, author_id, searchUserAdapter, viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the old keyword so that returning to this fragment with unchanged text keeps the
        // loaded list instead of searching again.
        val temp = keyWord
        keyWord = (requireActivity() as SearchActivity).getKeyword() ?: ""
        if (temp != keyWord) {
            excSearch()
        }
    }

    private fun excSearch() {
        if (TextUtils.isEmpty(keyWord)) {
            return
        }
        loadingView.showLoading()
        page = 1
        // Emptying the data first makes the success callback use setList and treats an empty reply
        // as "no results" rather than end of list.
        searchUserAdapter.data.clear()
        searchUserAdapter.notifyDataSetChanged()
        doHttpUsers()
    }

    private fun doHttpUsers() {
        viewModel.search(
                type = 2,
                keyWord = URLEncoder.encode(keyWord, "utf-8"),
                page = page,
                success = {
                    if (fragmentNotActive()) {
                        // The reply can arrive after the fragment has become inactive; returning
                        // here avoids touching its views.
                        return@search
                    }
                    loadingView.hideLoading()

                    page = it.page
                    if (it.data.isEmpty()) {
                        if (searchUserAdapter.data.isEmpty()) {
                            showEmptyView()
                        } else {
                            // An empty page while items are already shown marks the end of the
                            // results.
                            searchUserAdapter.loadMoreModule.loadMoreEnd()
                        }
                    } else {
                        if (searchUserAdapter.data.isEmpty()) {
                            searchUserAdapter.setList(it.data)
                        } else {
                            searchUserAdapter.addData(it.data)
                        }

                        // a negative page marks the end of the results
                        if (page <= -1) {
                            // The argument hides the end footer for short lists: with 12 items in
                            // total it is true and the footer is hidden, while with 35 items it is
                            // shown.
                            searchUserAdapter.loadMoreModule.loadMoreEnd(searchUserAdapter.data.size < 20)
                        } else {
                            searchUserAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }, fail = {
            if (fragmentNotActive()) {
                return@search
            }
            if (searchUserAdapter.data.isEmpty()) {
                loadingView.hideLoading()
                showErrorView()
            } else {
                searchUserAdapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    private fun showEmptyView() {
        loadingView.showEmptyStatus(getString(R.string.search_empty), R.drawable.ic_empty_list)
    }

    //加载失败重试
    private fun showErrorView() {
        loadingView.showErrorStatus(R.drawable.ic_error_net, getString(R.string.net_error_retry), getString(R.string.retry), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Retries with the current page value, which is 1 after a reset.
                loadingView.showLoading()
                doHttpUsers()
            }
        })
    }

    fun excSearchByKey(key: String) {
        // Unlike onResume, the key is supplied by the caller, and an equal key returns early
        // without reloading.
        if (keyWord == key) {
            return
        }
        keyWord = key
        loadingView.showLoading()
        page = 1
        searchUserAdapter.data.clear()
        searchUserAdapter.notifyDataSetChanged()
        doHttpUsers()
    }


}
