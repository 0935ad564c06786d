/*
 * Shows a paged message list whose message type, title and empty-view layout come from subclasses.
 * initView first shows any cached list for that type, then starts a pull refresh that calls
 * fetchData(true). Each result passes through registerObserver into initUI, which builds the
 * adapter on first data and afterwards either diffs in a refreshed list or appends a page. Paging
 * runs through the adapter's load-more module, not the refresh layout. Auto load-more stays off
 * until the list is known to fill the screen.
 */
package com.uu.main.msg

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.uu.common.base.BaseActivity
import com.uu.common.bean.MessageListBean
import com.uu.common.extension.checkShowLoadMoreEnd
import com.uu.common.extension.isFullScreen
import com.uu.common.widget.LoadMoreViewNone
import com.uu.main.R
import com.uu.main.callback.MsgDiffCallback
import com.uu.main.widget.CommonTitle

abstract class MsgBaseActivity : BaseActivity() {
    private lateinit var commonTitle: CommonTitle
    private lateinit var smartLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView

    /**
     * Created lazily on first use, so the same view model serves cached loads, network requests
     * and follow actions.
     */
    private val model: MsgListViewModel by lazy { getViewModel(MsgListViewModel::class.java) }
    /**
     * Built with fetchMsgType(), so a subclass must be able to return its type before the first
     * access here.
     */
    internal val mAdapter: MsgListAdapter by lazy {
        MsgListAdapter(
            fetchMsgType()
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_msg_common
    }

    override fun initView() {
        super.initView()
        commonTitle = findViewById(R.id.common_title)
        smartLayout = findViewById(R.id.smartLayout)
        recyclerView = findViewById(R.id.recyclerView)
        commonTitle.setTitle(fetchTitle())
        // Pull-up loading is turned off on the refresh layout because further pages are requested
        // by the adapter's load-more module.
        smartLayout.setEnableLoadMore(false)
        smartLayout.setEnableOverScrollBounce(false)
        smartLayout.setEnableLoadMoreWhenContentNotFull(false)
        smartLayout.setEnableOverScrollDrag(false)
        smartLayout.setDragRate(0.3f)
        smartLayout.setReboundDuration(300)
        smartLayout.setOnRefreshListener {
            fetchData(true)
        }
        // The cache is read before autoRefresh, so stored items appear first and the network
        // result is later diffed against them.
        loadFromLocal()
        smartLayout.autoRefresh()
    }

    override fun bindEvent() {
        super.bindEvent()
        commonTitle.setCallback {
            if (it) finish()
        }
    }

    internal fun fetchData(isRefresh: Boolean) {
        // Takes three callbacks in turn: success, network failure and token failure. Each retry
        // repeats the request with the same isRefresh value.
        model.fetchData(fetchMsgType(), isRefresh, { noMore, data ->
            registerObserver(isRefresh, noMore, data)
        }, {
            if (isRefresh) {
                smartLayout.finishRefresh()
                showNetErrorDialog(null, { fetchData(isRefresh) })
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }, {
            if (isRefresh) smartLayout.finishRefresh()
            // The token dialog appears for both refresh and paging. Only a paging request also
            // marks the load-more as failed.
            showRefreshTokenDialog({
                fetchData(isRefresh)
            })
            if (!isRefresh) {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    /**
     * A refresh replaces the list and scrolls back to the top after 300 ms. A page load appends to
     * the list. In both cases noMoreData decides between ending and completing load-more.
     */
    private fun registerObserver(
        isRefresh: Boolean,
        noMoreData: Boolean,
        localData: ArrayList<MessageListBean>
    ) {
        if (isRefresh) {
            smartLayout.finishRefresh()
            initUI(true, localData, false, noMoreData)
            recyclerView.postDelayed({
                recyclerView.smoothScrollToPosition(0)
            }, 300)
            if (noMoreData) {
                mAdapter.loadMoreModule.loadMoreEnd()
                recyclerView.checkShowLoadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        } else {
            initUI(false, localData, false, noMoreData)
            if (noMoreData) {
                mAdapter.loadMoreModule.loadMoreEnd()
                recyclerView.checkShowLoadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    private fun loadFromLocal() {
        val localData = model.fetchDataFromLocalType(fetchMsgType())
        // With no cache the adapter stays unattached, so the first network result is what builds
        // it.
        if (localData.isNullOrEmpty()) return
        initUI(true, localData as ArrayList<MessageListBean>, true, false)
    }

    private fun initUI(
        isRefresh: Boolean,
        data: ArrayList<MessageListBean>,
        local: Boolean = false,
        noMoreData: Boolean = false
    ) {
        // A null adapter means this is the first data to arrive. The adapter is then created from
        // that data whatever isRefresh says.
        if (recyclerView.adapter == null) {
            initAdapter(local, data, noMoreData)
        } else {
            if (isRefresh) {
                checkDiffData(data, noMoreData)
            } else {
                // Auto load-more is switched back on each time a page is appended.
                mAdapter.loadMoreModule.isAutoLoadMore = true
                mAdapter.addData(data)
            }
        }
    }

    private fun checkDiffData(data: ArrayList<MessageListBean>, noMore: Boolean) {
        // Once the diff is applied and more pages remain, the screen is checked after 200 ms. If
        // the list is too short to scroll, the next page is requested right away, because a short
        // list gives the user nothing to scroll. Otherwise auto load-more is enabled.
        mAdapter.setDiffNewData(data) {
            if (!noMore) {
                recyclerView.postDelayed({
                    if (!recyclerView.layoutManager.isFullScreen(mAdapter)) {
                        fetchData(false)
                    } else {
                        mAdapter.loadMoreModule.isAutoLoadMore = true
                    }
                }, 200)
            }
        }
    }

    private fun initAdapter(
        local: Boolean,
        data: ArrayList<MessageListBean>,
        noMoreData: Boolean
    ) {
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        // Auto load-more starts off so that a short first page cannot trigger paging before the
        // screen check runs.
        mAdapter.loadMoreModule.isAutoLoadMore = false
        mAdapter.setList(data)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Removing the item animator means diff updates show no change animations.
        recyclerView.itemAnimator = null
        recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(fetchEmptyView())
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
        mAdapter.listener = object : MsgListAdapter.IFocusListener() {
            override fun click(
                head_url: String,
                nick: String,
                focusOperate: Boolean,
                author_id: Long,
                position: Int
            ) {
                // Follow taps hand the row position, user details, adapter and view model to
                // handleFocusNetNoConfirm.
                handleFocusNetNoConfirm(
                    position,
                    head_url,
                    nick,
                    focusOperate,
                    author_id,
                    mAdapter,
                    model
                )
            }
        }
        mAdapter.setDiffCallback(MsgDiffCallback())
        // Cached data skips the screen check. The network refresh that follows performs that check
        // in checkDiffData.
        if (!local) {
            if (noMoreData) {
                return
            }
            // 判断是否超屏幕延迟请求
            recyclerView.postDelayed({
                if (!recyclerView.layoutManager.isFullScreen(mAdapter)) {
                    fetchData(false)
                } else {
                    mAdapter.loadMoreModule.isAutoLoadMore = true
                }
            }, 200)
        }
    }

    /**
     * The same value selects the adapter mode, the cached data and the request type, so it should
     * stay constant for the activity.
     */
    abstract fun fetchMsgType(): Int

    /**
     * Returns a layout resource id that the adapter shows when the list is empty.
     */
    abstract fun fetchEmptyView(): Int

    abstract fun fetchTitle(): String
}
