/*
 * Shows paged user search results in a list and lets each row toggle a follow. A keyword, taken
 * from the hosting SearchActivity on resume or passed in directly, resets the page to 1 and clears
 * the list before doHttpUsers fetches pages through the activity-scoped SearchViewModel, and the
 * adapter's load-more listener requests later pages. A follow click flips the row at once, records
 * it in pendingFocus and sends the request. The focusLiveData observer removes that entry and,
 * only on failure, restores the row if it still holds the same object. After each load,
 * setAppbarStatus tells the activity whether the list can scroll.
 */
package com.uu.main.fragment

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.Recommend
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.SearchActivity
import com.uu.main.adapter.SearchUserAdapter
import com.uu.main.bean.live.FocusLikeCResult
import com.uu.main.callback.OnNoDoubleItemClickListener
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.SearchViewModel
import kotlinx.android.synthetic.main.fragment_search_user.*
import java.net.URLEncoder

class SearchUserFragment : BaseFragment() {
    private var page = 1
    private var keyWord = ""
    /**
     * Taken from the activity's ViewModelStore, so this SearchViewModel is shared with anything
     * else using that store rather than owned by the fragment.
     */
    private val viewModel: SearchViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, SearchViewModel::class.java)
    }
    private val adapter: SearchUserAdapter by lazy {
        SearchUserAdapter(searchUsers)
    }
    /**
     * Holds every page loaded so far for the current keyword; doHttpUsers appends to it and hands
     * it to the adapter.
     */
    private val searchUsers: ArrayList<Recommend> by lazy {
        arrayListOf<Recommend>()
    }
    /**
     * Items whose follow state was flipped here and whose request has not reported back yet,
     * keyed by position.
     */
    private val pendingFocus = HashMap<Int, Recommend>()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_search_user
    }


    override fun a() {
        super.a()
        adapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                searchUsers[position].let {
                    WorkUtils.goPersonOrBandInfo(it.author_id)
                }
            }
        })
        adapter.setListener(object : SearchUserAdapter.IFocusListener {
            override fun click(
                head_url: String,
                nick: String,
                focusOperate: Boolean,
                author_id: Long,
                position: Int
            ) {
                // The row is flipped before the request returns; the bounds check skips a stale
                // position, but the request is still sent.
                adapter.data.let {
                    if (position >= 0 && position < it.size) {
                        it[position].let { rec ->
                            rec.set_follow(!rec.is_follow())
                            pendingFocus[position] = rec
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
                viewModel.addOrCancelFocus(head_url, nick, focusOperate, author_id, position)
            }
        })
    }

    override fun i(view: View) {
        super.i(view)
        requireView().findViewById<RecyclerView>(R.id.searchUserRecycler).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.searchUserRecycler).layoutManager = LinearLayoutManager(requireContext())
        // Load-more is not triggered when the first page does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener {
            doHttpUsers()
        }
        requireView().findViewById<RecyclerView>(R.id.searchUserRecycler).adapter = adapter
        registerObserver()
    }

    override fun onResume() {
        super.onResume()
        // The list can scroll only when its visible extent is smaller than its content range, e.g.
        // extent 800 and range 1200 lets the app bar scroll.
        val appBarCanScroller = requireView().findViewById<RecyclerView>(R.id.searchUserRecycler).computeVerticalScrollExtent() <
                requireView().findViewById<RecyclerView>(R.id.searchUserRecycler).computeVerticalScrollRange()
        (requireActivity() as SearchActivity).allowScroller(appBarCanScroller)
        (requireActivity() as SearchActivity).keyword.orEmpty().let {
            // Only a changed keyword reruns the search, so coming back with the same keyword keeps
            // the pages already loaded.
            if (keyWord != it) {
                keyWord = it
                excSearch()
            }
        }
    }

    /**
     * Unlike excSearch, this runs even when the key is empty.
     */
    fun excSearchByKey(key: String) {
        keyWord = key
        loadingView.showLoading()
        page = 1
        searchUsers.clear()
        adapter.notifyDataSetChanged()
        doHttpUsers()
    }

    private fun excSearch() {
        if (TextUtils.isEmpty(keyWord)) {
            return
        }
        loadingView.showLoading()
        page = 1
        searchUsers.clear()
        adapter.notifyDataSetChanged()
        doHttpUsers()
    }

    private fun doHttpUsers() {
        val key: String = URLEncoder.encode(keyWord, "utf-8")
        viewModel.search(2, key, page, {
            if (c()) return@search
            loadingView.hideLoading()
            // An empty page with nothing loaded shows the empty view; an empty later page is
            // reported as a load-more failure.
            if (it.data.isEmpty()) {
                if (searchUsers.isEmpty()) {
                    showEmptyView()
                    setAppbarStatus()
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
                return@search
            }
            searchUsers.addAll(it.data)
            adapter.setList(searchUsers)
            // When the current page is the last one, load-more ends, passing true when fewer than
            // 20 items are loaded in total, e.g. 12 results on a single page.
            if (it.totalPages <= page) {
                adapter.loadMoreModule.loadMoreEnd(searchUsers.size < 20)
            } else {
                // The page advances only after a successful load, so a failed load-more asks for
                // the same page again.
                page++
                adapter.loadMoreModule.loadMoreComplete()
            }
            setAppbarStatus()
        }, {
            if (c()) return@search
            // A failure with nothing shown replaces the list with the error view and its retry
            // button; otherwise only the load-more footer reports the failure.
            if (searchUsers.isEmpty()) {
                loadingView.hideLoading()
                showErrorView()
            } else {
                adapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    /**
     * 关注操作完成后回调
     */
    private fun registerObserver() {
        viewModel.focusLiveData.observe(this, object : Observer<FocusLikeCResult?> {
            override fun onChanged(result: FocusLikeCResult?) {
                result ?: return
                // Results for positions without a pending entry are ignored; the entry is removed
                // whether the request succeeded or failed.
                val pending = pendingFocus.remove(result.position) ?: return
                if (result.success) {
                    return
                }
                adapter.data.let {
                    val size = it.size
                    // Reverts only if that position still holds the same object that was flipped,
                    // so a list cleared or reloaded by a newer search is left alone.
                    if (result.position >= 0 && size > result.position && it[result.position] === pending) {
                        (it[result.position] as Recommend).set_follow(!result.positiveOperate)
                        adapter.notifyItemChanged(result.position)
                    }
                }
            }
        })
    }

    /**
     * 控制外部 AppBarLayout 滑动
     */
    private fun setAppbarStatus() {
        // Posting to loadingView runs the measurement after pending layout of the new items; the
        // safe call skips it when loadingView is null.
        loadingView?.post {
            requireView().findViewById<RecyclerView>(R.id.searchUserRecycler).let { recycler ->
                val scrollerCanScroller =
                    recycler.computeVerticalScrollExtent() < recycler.computeVerticalScrollRange()
                (requireActivity() as SearchActivity).allowScroller(scrollerCanScroller)
            }
        }
    }

    private fun showEmptyView() {
        loadingView.showEmptyStatus(
            getString(R.string.search_empty),
            R.drawable.ic_empty_list
        )
    }

    private fun showErrorView() {
        loadingView.showErrorStatus(
            R.drawable.ic_error_net,
            getString(R.string.http_request_error),
            getString(R.string.retry), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Retry reloads the current page for the current keyword.
                    loadingView.showLoading()
                    doHttpUsers()
                }
            })
    }
}
