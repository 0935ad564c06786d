/*
 * Shows the logged-in user's music tools in a two-column staggered list that pages as it scrolls.
 * On resume, a logged-in user gets the adapter attached once and the first page loaded if the list
 * is empty. fetchData asks MusicViewModel for a page and routes the result through one of three
 * callbacks: success, failure, or a refresh-token dialog whose action retries. A successful
 * refresh diffs in the new rows, while a load-more appends them, and then the load-more footer is
 * updated. A MusicToolEvent reloads from the first page, but only once the adapter exists.
 */
package com.uu.main.fragment

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.bean.MusicToolBean
import com.uu.common.utils.LoginUtils
import com.uu.common.widget.LoadMoreViewNone
import com.uu.common.widget.WrapStaggeredGridLayoutManager
import com.uu.main.R
import com.uu.main.adapter.MusicToolAdapter
import com.uu.main.bean.event.MusicToolEvent
import com.uu.main.utils.MusicItemDecoration
import com.uu.main.viewmodel.MusicViewModel
import kotlinx.android.synthetic.main.fragment_music_tool.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyMusicToolFragment : BaseFragment() {

    private val model: MusicViewModel by lazy {
        getViewModel(MusicViewModel::class.java)
    }

    private val mAdapter: MusicToolAdapter by lazy {
        MusicToolAdapter(LoginUtils.uid)
    }


    override fun getLayoutResId(): Int = R.layout.fragment_music_tool

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    private fun checkAdapterLoadMore(isNoMore: Boolean) {
        // With 12 rows, 12 < 20 passes true and the end footer is hidden; with 40 rows it stays
        // visible.
        if (isNoMore) {
            // Hide the "no more" footer when the list is shorter than one page
            mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Runs on every resume, so attaching only when no adapter is set avoids resetting listeners,
     * and fetching only when empty keeps rows already loaded.
     */
    private fun checkData() {
        if (recyclerView.adapter == null) {
            initAdapter()
        }
        if (mAdapter.data.isNullOrEmpty()) {
            fetchData(true)
        }
    }

    fun fetchData(isRefresh: Boolean) {

        model.fetchData(
            true,
            LoginUtils.uid,
            isRefresh, { isNoMore, data ->
                loadingViews.hideLoading()
                registerObserver(isRefresh, isNoMore, data)
            }, {
                loadingViews.hideLoading()
                if (isRefresh) {
                    // A failed refresh keeps any rows already shown; only an empty list gets the
                    // error view, whose retry shows loading and repeats the refresh.
                    if (mAdapter.data.isEmpty()) {
                        loadingViews.showDefaultError {
                            loadingViews.showLoading()
                            fetchData(isRefresh)
                        }
                    }
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }

            }, {
                loadingViews.hideLoading()
                showRefreshTokenDialog {
                    fetchData(isRefresh)
                }
                // Marking the load-more as failed stops the footer spinner and lets the user
                // trigger that page again.
                if (!isRefresh) {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }
        )
    }

    private fun initAdapter() {
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        val layoutManager = WrapStaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        recyclerView.layoutManager = layoutManager
        // The count check stops a second decoration from stacking if this runs again.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(MusicItemDecoration())
        }
        recyclerView.itemAnimator = null
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = mAdapter
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
        // setDiffNewData in initUI uses this callback: rows match by tid, and a matched row is
        // rebound when its toString differs.
        mAdapter.setDiffCallback(object : DiffUtil.ItemCallback<MusicToolBean>() {

            override fun areItemsTheSame(oldItem: MusicToolBean, newItem: MusicToolBean): Boolean {
                return oldItem.tid == newItem.tid
            }

            override fun areContentsTheSame(oldItem: MusicToolBean, newItem: MusicToolBean): Boolean {
                return oldItem.toString() == newItem.toString()
            }

        })
        mAdapter.setEmptyView(R.layout.layout_my_empty_music_tool)
    }

    private fun initUI(isRefresh: Boolean, data: ArrayList<MusicToolBean>) {
        if (isRefresh) {
            mAdapter.setDiffNewData(data)
        } else {
            mAdapter.addData(data)
        }
    }

    private fun registerObserver(
        isRefresh: Boolean,
        isNoMore: Boolean,
        data: ArrayList<MusicToolBean>
    ) {
        initUI(isRefresh, data)
        checkAdapterLoadMore(isNoMore)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicToolEvent(event: MusicToolEvent) {
        // Events arriving before the adapter is attached are dropped, since the next resume's
        // checkData loads the list anyway.
        if (recyclerView.adapter == null) {
            return
        }
        fetchData(true)
    }

    override fun onResume() {
        super.onResume()
        if (LoginUtils.login()) {
            checkData()
        }
    }

    companion object {
        const val TAG = "MusicToolFragment"
        fun instance(): MyMusicToolFragment {
            return MyMusicToolFragment()
        }
    }
}
