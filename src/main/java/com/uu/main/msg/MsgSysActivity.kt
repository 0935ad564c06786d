/*
 * Shows the list of system messages, which are message type 1004. Any cached messages are drawn
 * first, then an automatic pull-to-refresh loads fresh data from the model. On the first result
 * the adapter is attached to the RecyclerView. Later refreshes replace the list through a diff,
 * and pages from the adapter's load-more module are appended to the end. Whether
 * recyclerView.adapter is still null decides between first setup and later updates. Tapping an
 * item sends the user to a screen chosen by the item's jump type. bindEvent reads commonTitle,
 * which initView assigns, so it relies on initView having run first.
 */
package com.uu.main.msg

import androidx.core.view.postDelayed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.uu.common.base.BaseActivity
import com.uu.common.bean.MessageListBean
import com.uu.common.extension.checkShowLoadMoreEnd
import com.uu.common.extension.getStrings
import com.uu.common.extension.isFullScreen
import com.uu.common.widget.LoadMoreViewNone
import com.uu.main.R
import com.uu.main.callback.MsgDiffCallback
import com.uu.main.ui.activitys.ActivityListActivity
import com.uu.main.ui.activitys.WebActivitiesActivity
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.CommonTitle

@Route(path = "/activity/msg_sys")
class MsgSysActivity : BaseActivity() {

    private val model: MsgListViewModel by lazy {
        getViewModel(MsgListViewModel::class.java)
    }

    private lateinit var commonTitle: CommonTitle
    private lateinit var smartLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * One adapter serves both the refresh path and the load-more path. Taps on items are passed to
     * jumpHandle.
     */
    internal val mAdapter: MsgSysAdapter by lazy {
        MsgSysAdapter(1004) {
            jumpHandle(it)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_msg_common

    override fun bindEvent() {
        super.bindEvent()
        // The activity closes only when the title callback reports true.
        commonTitle.setCallback {
            if (it) {
                finish()
            }
        }
    }

    override fun initView() {
        super.initView()
        commonTitle = findViewById(R.id.common_title)
        smartLayout = findViewById(R.id.smartLayout)
        recyclerView = findViewById(R.id.recyclerView)
        commonTitle.setTitle(getStrings(R.string.sys_msg))
        // Load-more is turned off on the refresh layout because paging goes through the adapter's
        // load-more module instead.
        smartLayout.setEnableLoadMore(false)
        smartLayout.setEnableOverScrollBounce(false)
        smartLayout.setEnableLoadMoreWhenContentNotFull(false)
        smartLayout.setEnableOverScrollDrag(false)
        smartLayout.setDragRate(0.3f)
        smartLayout.setReboundDuration(300)
        smartLayout.setOnRefreshListener {
            fetchData(refresh = true)
        }
        // Cached data is drawn before autoRefresh starts, so the list is not empty while waiting.
        // autoRefresh fires the listener above, which calls fetchData(refresh = true).
        loadFromLocal()
        smartLayout.autoRefresh()
    }

    /**
     * The model takes three callbacks: success, network failure and token failure. When a refresh
     * fails, the header is closed so the spinner stops, and a dialog offers to retry with the same
     * flag. When a page load fails, the load-more footer is marked failed.
     */
    internal fun fetchData(refresh: Boolean) {
        model.fetchData(1004, refresh, { noMore, data ->
            registerObserver(refresh, noMore, data)
        }, {
            if (refresh) {
                smartLayout.finishRefresh()
                showNetErrorDialog(null) { fetchData(refresh) }
            } else {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }, {
            if (refresh) smartLayout.finishRefresh()
            showRefreshTokenDialog { fetchData(refresh) }
            if (!refresh) {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    /**
     * Applies a fetched result to the list. After a refresh, the list scrolls to the top 300 ms
     * later, which gives the diff time to apply. In both cases, noMore ends paging and otherwise
     * the footer is reset so the next page can load.
     */
    private fun registerObserver(refresh: Boolean, noMore: Boolean, data: ArrayList<MessageListBean>) {
        if (refresh) {
            smartLayout.finishRefresh()
            initUI(true, data, false, noMore)
            recyclerView.postDelayed({
                recyclerView.smoothScrollToPosition(0)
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

    /**
     * The first call builds the adapter whatever the refresh flag says. After that, a refresh
     * diffs the new list against the old one, while a page load appends data and switches
     * automatic load-more back on.
     */
    private fun initUI(refresh: Boolean, data: ArrayList<MessageListBean>, localData: Boolean, noMore: Boolean) {
        if (recyclerView.adapter == null) {
            initAdapter(localData, data, noMore)
        } else {
            if (refresh) {
                checkDiffData(data, noMore)
            } else {
                mAdapter.loadMoreModule.isAutoLoadMore = true
                mAdapter.addData(data)
            }
        }
    }

    /**
     * Automatic load-more starts off, so the footer cannot fire on its own when the list first
     * appears. After 200 ms, if the first page does not fill the screen, the next page is fetched
     * by hand; otherwise automatic loading is switched on. This check is skipped for cached data,
     * because the refresh that follows runs the same check in checkDiffData.
     */
    private fun initAdapter(localData: Boolean, data: ArrayList<MessageListBean>, noMore: Boolean) {
        mAdapter.loadMoreModule.loadMoreView = LoadMoreViewNone()
        mAdapter.loadMoreModule.isAutoLoadMore = false
        mAdapter.setList(data)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.itemAnimator = null
        recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.layout_empty_sys)
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(refresh = false)
        }
        // checkDiffData only runs once the adapter is attached, so this callback is always set
        // before setDiffNewData needs it.
        mAdapter.setDiffCallback(MsgDiffCallback())
        if (!localData && !noMore) {
            recyclerView.postDelayed(200) {
                if (!recyclerView.layoutManager.isFullScreen(mAdapter)) {
                    fetchData(refresh = false)
                } else {
                    mAdapter.loadMoreModule.isAutoLoadMore = true
                }
            }
        }
    }

    /**
     * The fill-screen check waits for the diff's commit callback, so it measures the list after
     * the update has been applied.
     */
    private fun checkDiffData(data: ArrayList<MessageListBean>, noMore: Boolean) {
        mAdapter.setDiffNewData(data) {
            if (!noMore) {
                recyclerView.postDelayed(200) {
                    if (!recyclerView.layoutManager.isFullScreen(mAdapter)) {
                        fetchData(refresh = false)
                    } else {
                        mAdapter.loadMoreModule.isAutoLoadMore = true
                    }
                }
            }
        }
    }

    private fun loadFromLocal() {
        // localData = true skips the load-more check in initAdapter. noMore is passed as false
        // because cached data says nothing about paging.
        val localData = model.fetchDataFromLocalType(1004)
        if (localData.isNullOrEmpty()) {
            return
        }
        initUI(true, localData as ArrayList<MessageListBean>, true, false)
    }

    private fun goToWorkDetail(id: Long) {
        WorkUtils.goToDetailUnSearch(-1, 8, id, null, id, null, null)
    }

    /**
     * Returns 0 for null or non-numeric text, for example "42" gives 42 and "12a" gives 0. Callers
     * treat any value of 0 or less as having no target.
     */
    private fun fetchDataLong(data: String?): Long {
        return try {
            data?.toLong() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Items with no jump do nothing. Types 1 to 4 need a positive numeric id: type 1 opens a work,
     * type 2 opens a topic, and types 3 and 4 open a person or band. Type 5 opens the activity
     * list. Types 6 and 7 pass the raw data string to the web screen. Any other type does nothing.
     */
    internal fun jumpHandle(item: MessageListBean) {
        val jump = item.jump ?: return
        val data = jump.data
        when (jump.type) {
            1 -> {
                val fetchDataLong = fetchDataLong(data)
                if (fetchDataLong <= 0) {
                    return
                }
                goToWorkDetail(fetchDataLong)
            }
            2 -> {
                val fetchDataLong = fetchDataLong(data)
                if (fetchDataLong <= 0) {
                    return
                }
                ARouter.getInstance().build("/activity/topic")
                        .withLong("topic_id", fetchDataLong)
                        .navigation()
            }
            3 -> {
                val fetchDataLong = fetchDataLong(data)
                if (fetchDataLong <= 0) {
                    return
                }
                WorkUtils.goPersonOrBandInfo(fetchDataLong)
            }
            4 -> {
                val fetchDataLong = fetchDataLong(data)
                if (fetchDataLong <= 0) {
                    return
                }
                WorkUtils.goPersonOrBandInfo(fetchDataLong)
            }
            5 -> {
                ActivityListActivity.toActivity()
            }
            6 -> {
                data?.let {
                    WebActivitiesActivity.toActivity(it)
                }
            }
            7 -> {
                data?.let {
                    WebActivitiesActivity.toActivity(it)
                }
            }
        }
    }
}
