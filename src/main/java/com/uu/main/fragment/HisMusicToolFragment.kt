/*
 * Shows a two-column staggered grid of music tool entries for one user, loaded page by page from
 * MusicViewModel. initView2 builds the grid and attaches the adapter each time the view is
 * created, and onDestroyView detaches it. onResume loads the first page whenever the adapter holds
 * no data. Successful pages go through registerObserver, which replaces or appends the items and
 * then sets the load-more state. Failures show a retry view when a reload finds the list empty, or
 * mark the page load as failed. setInitData passes the user id to both the fragment and the
 * adapter.
 */
package com.uu.main.fragment

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.bean.MusicToolBean
import com.uu.common.extension.logD
import com.uu.common.widget.LoadMoreViewNone
import com.uu.common.widget.WrapStaggeredGridLayoutManager
import com.uu.main.R
import com.uu.main.adapter.MusicToolAdapter
import com.uu.main.utils.MusicItemDecoration
import com.uu.main.viewmodel.MusicViewModel
import android.view.View
import kotlinx.android.synthetic.main.fragment_music_tool.*

class HisMusicToolFragment : BaseFragment() {

    // Passed unchanged to the model on every fetch, including the initial 0 if setInitData has not
    // been called.
    private var userId: Long = 0

    companion object {
        const val TAG = "MusicToolFragment"

        fun instance(): HisMusicToolFragment {
            return HisMusicToolFragment()
        }
    }

    private val model by lazy { getViewModel(MusicViewModel::class.java) }


    // Created on first access with the userId current at that moment; setInitData also writes the
    // id into the adapter, so a later id still reaches it.
    private val mAdapter: MusicToolAdapter by lazy {
        MusicToolAdapter(userId)
    }

    private fun checkAdapterLoadMore(noMore: Boolean) {
        if (noMore) {
            mAdapter.loadMoreModule.loadMoreEnd(mAdapter.data.size < 20)
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun checkData() {
        // Runs on every resume, so a list that is still empty, such as after a failed first load
        // or for a user with no entries, triggers another reload.
        if (mAdapter.data.isNullOrEmpty()) {
            fetchData(true)
        }
    }

    fun fetchData(isReload: Boolean) {
        // This model takes userId before isReload. The callbacks handle success, an ordinary
        // failure and the token refresh case.
        model.fetchData(false, userId, isReload, { noMore, result ->
            loadingViews.hideLoading()
            registerObserver(isReload, noMore, result)
        }, {
            loadingViews.hideLoading()
            if (isReload) {
                // The retry view is offered only when nothing is displayed; a failed reload over
                // existing items keeps them.
                if (mAdapter.data.isEmpty()) {
                    loadingViews.showDefaultError {
                        loadingViews.showLoading()
                        fetchData(isReload)
                    }
                }
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }, {
            loadingViews.hideLoading()
            showRefreshTokenDialog { fetchData(isReload) }
            if (!isReload) mAdapter.loadMoreModule.loadMoreFail()
        })
    }

    private fun initAdapter() {
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        val layoutManager = WrapStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        // Keeps a second decoration from being added if initAdapter runs again on a RecyclerView
        // that already has one.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(MusicItemDecoration())
        }
        recyclerView.itemAnimator = null
        recyclerView?.adapter = mAdapter
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            logD("$TAG,initAdapter setOnLoadMoreListener $mAdapter")
            fetchData(false)
        }
        mAdapter.setEmptyView(R.layout.layout_his_empty_music_tool)
    }

    // setList replaces the whole contents on a reload; otherwise addData appends the new page
    // after the existing items.
    private fun initUI(isRefresh: Boolean, list: ArrayList<MusicToolBean>) {
        if (isRefresh) {
            mAdapter.setList(list)
        } else mAdapter.addData(list)
    }

    // A reload scrolls back to the top 300 ms after the new list is set; every page ends by
    // updating the load-more footer from noMore.
    private fun registerObserver(
        isRefresh: Boolean,
        noMore: Boolean,
        list: ArrayList<MusicToolBean>
    ) {
        initUI(isRefresh, list)
        if (isRefresh) {
            recyclerView.postDelayed({
                recyclerView?.smoothScrollToPosition(0)
            }, 300)
        }
        checkAdapterLoadMore(noMore)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_music_tool
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        initAdapter()
    }

    override fun onResume() {
        super.onResume()
        checkData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives as long as the fragment through the lazy property, so it is detached
        // from the destroyed view here; initView2 attaches it to the next RecyclerView.
        recyclerView.adapter = null
    }

    // Touching mAdapter here creates the adapter if it does not exist yet, so the call works
    // before or after the view is built.
    fun setInitData(userId: Long) {
        this.userId = userId
        mAdapter.userId = this.userId
    }
}
