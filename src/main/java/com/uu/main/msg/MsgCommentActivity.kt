/*
 * Shows the comment-and-mention message list, passing code 1003 to both the view model and the
 * adapter. A cached list is shown first. After that, autoRefresh starts the network load. Every
 * result goes through registerObserver into initUI. initUI builds the adapter on the first batch,
 * diffs later refreshes into it and appends load-more pages. After a refresh, if more pages exist
 * but the rows do not fill the screen, the next page is requested directly. Otherwise
 * scroll-triggered auto load-more is switched on.
 */
package com.uu.main.msg

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseActivity
import com.uu.common.bean.MessageListBean
import com.uu.common.extension.checkShowLoadMoreEnd
import com.uu.common.extension.dp2px
import com.uu.common.extension.getStrings
import com.uu.common.extension.isFullScreen
import com.uu.common.widget.LoadMoreViewNone
import com.uu.main.R
import com.uu.main.callback.MsgDiffCallback
import com.uu.main.utils.LocalDataUtils
import com.uu.main.widget.MsgSystemDecoration
import kotlinx.android.synthetic.main.activity_msg_common.*

@Route(path = "/activity/msg_comment")
class MsgCommentActivity : BaseActivity() {

    private val model by lazy { getViewModel(MsgListViewModel::class.java) }

    internal val mAdapter by lazy { MsgListAdapter(1003) }

    override fun getLayoutId(): Int {
        return R.layout.activity_msg_common
    }

    override fun initView() {
        super.initView()
        common_title.setTitle(getStrings(R.string.fetch_comment_and_at))

        // Load-more on the refresh layout stays off. Paging runs through the adapter's
        // loadMoreModule instead.
        smartLayout.setEnableLoadMore(false)
        smartLayout.setEnableOverScrollBounce(false)
        smartLayout.setEnableLoadMoreWhenContentNotFull(false)
        smartLayout.setEnableOverScrollDrag(false)
        smartLayout.setDragRate(0.3f)
        smartLayout.setReboundDuration(300)

        // The cache is shown before autoRefresh, so the list is not blank while waiting. Because
        // the adapter then already exists, the network refresh is applied through checkDiffData.
        loadFromLocal()

        smartLayout.setOnRefreshListener {
            fetchData(true)
        }
        smartLayout.autoRefresh()
    }

    override fun bindEvent() {
        super.bindEvent()
        common_title.setCallback {
            if (it) {
                finish()
            }
        }
    }

    // Reads the list cached under "msg_comment". If it is null or empty, the adapter is not
    // created here and the first network result creates it.
    private fun loadFromLocal() {
        val localData =
            LocalDataUtils.fetchDataFromLocal("msg_comment", MessageListBean::class.java)
        if (localData.isNullOrEmpty()) {
            return
        }
        initUI(true, localData as ArrayList<MessageListBean>, true, false)
    }

    // The first callback receives a page and the noMore flag. The second handles a network error.
    // The third shows the token-refresh dialog. Both dialogs retry with the same isRefresh value.
    internal fun fetchData(isRefresh: Boolean) {
        model.fetchData(
            1003, isRefresh, { noMore, data ->
                registerObserver(isRefresh, noMore, data)
            }, {
                // A failed refresh stops the spinner and offers a retry dialog. A failed load-more
                // only marks the load-more footer as failed.
                if (isRefresh) {
                    smartLayout.finishRefresh()
                    showNetErrorDialog(null) {
                        fetchData(isRefresh)
                    }
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            },
            {
                if (isRefresh) {
                    smartLayout.finishRefresh()
                }
                showRefreshTokenDialog {
                    fetchData(isRefresh)
                }
                if (!isRefresh) {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }
        )
    }

    // Applies a fetched page. A refresh replaces or diffs the rows; a later page is appended.
    // Either way, load-more is then ended when noMore is true and marked complete otherwise.
    private fun registerObserver(
        refresh: Boolean,
        noMore: Boolean,
        data: ArrayList<MessageListBean>
    ) {
        if (refresh) {
            smartLayout.finishRefresh()
            initUI(true, data, false, noMore)
            // Scrolls back to the top 300 ms after the refresh. The safe call skips the scroll if
            // recyclerView is null by then.
            recyclerView.postDelayed({
                recyclerView?.smoothScrollToPosition(0)
            }, 300)
            if (noMore) {
                mAdapter.loadMoreModule.loadMoreEnd()
                recyclerView.checkShowLoadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            initUI(false, data, false, noMore)
            if (noMore) {
                mAdapter.loadMoreModule.loadMoreEnd()
                recyclerView.checkShowLoadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    // Routes data: no adapter yet creates it, a refresh diffs into the existing rows, and anything
    // else appends.
    private fun initUI(
        refresh: Boolean,
        data: ArrayList<MessageListBean>,
        fromLocal: Boolean,
        noMore: Boolean
    ) {
        if (recyclerView.adapter == null) {
            initAdapter(fromLocal, data, noMore)
        } else {
            if (refresh) {
                checkDiffData(data, noMore)
            } else {
                // Auto load-more is switched on again before appending, because initAdapter starts
                // it switched off.
                mAdapter.loadMoreModule.isAutoLoadMore = true
                mAdapter.addData(data)
            }
        }
    }

    private fun initAdapter(
        fromLocal: Boolean,
        data: ArrayList<MessageListBean>,
        noMore: Boolean
    ) {
        // The guard keeps a second decoration from being added if initAdapter runs again.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView?.addItemDecoration(
                MsgSystemDecoration(
                    dp2px(22f),
                    dp2px(22f)
                )
            )
        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        // Auto load-more starts off. The delayed check below either fetches the next page or
        // enables it.
        mAdapter.loadMoreModule.isAutoLoadMore = false
        mAdapter.setList(data)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.itemAnimator = null
        recyclerView?.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.item_comment_empty)
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
        mAdapter.setDiffCallback(MsgDiffCallback())

        // Cached data and a last page both skip the follow-up fetch. For cached data, the pending
        // autoRefresh result is handled through checkDiffData instead.
        if (fromLocal) {
            return
        }
        if (noMore) {
            return
        }

        // Waits 200 ms before checking whether the rows fill the screen. If they don't, scrolling
        // could never trigger load-more, so the next page is fetched directly.
        recyclerView.postDelayed({
            if (!recyclerView?.layoutManager.isFullScreen(mAdapter)) {
                fetchData(false)
            } else {
                mAdapter.loadMoreModule.isAutoLoadMore = true
            }
        }, 200)
    }

    private fun checkDiffData(data: ArrayList<MessageListBean>, noMore: Boolean) {
        // The callback runs after the diff is applied. It repeats initAdapter's fill check unless
        // noMore is true.
        mAdapter.setDiffNewData(data) {
            if (noMore) {
                return@setDiffNewData
            }
            recyclerView.postDelayed({
                if (!recyclerView?.layoutManager.isFullScreen(mAdapter)) {
                    fetchData(false)
                } else {
                    mAdapter.loadMoreModule.isAutoLoadMore = true
                }
            }, 200)
        }
    }
}
