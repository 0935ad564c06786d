/*
 * Shows a paged feed of followed works inside a pull-to-refresh layout, with an upload-progress
 * view above it. The first onResume with no adapter attached starts a full refresh. fetchData
 * hands three callbacks to the view model: one for success, one for failure, and one that asks for
 * a token refresh and then retries. On success, initUI builds the adapter once through initAdapter
 * and afterwards replaces or appends data. Refresh completion and scroll-idle both call autoPlay,
 * and EventBus handlers react to login, logout, comment-input scrolling and upload tasks on the
 * main thread.
 */
package com.uu.main.home

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.bean.LogoutEvent
import com.uu.common.bean.MyWorkRefreshEvent
import com.uu.common.bean.WorkBean
import com.uu.common.bean.main.UploadTaskEvent
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.common.widget.WrapContentLinearLayoutManager
import com.uu.main.R
import com.uu.main.bean.event.LoginSuccessEvent
import com.uu.main.bean.event.ScrollEvent
import com.uu.main.utils.WorkUtils
import com.uu.main.viewmodel.FocusOnViewModel
import com.uu.main.widget.HomeVideoDecoration
import kotlinx.android.synthetic.main.fragment_focus_on.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/fragment/focus")
class FocusOnFragment : FocusRecommendFragment() {

    companion object {
        const val TAG = "FocusOnFragment"
    }

    /**
     * Created on first access through getViewModel; its nextPage is also forwarded when the detail
     * screen is opened.
     */
    private val model by lazy {
        getViewModel(FocusOnViewModel::class.java)
    }

    /**
     * Lives as long as the fragment instance, not the view, so data survives view recreation while
     * onDestroyView only detaches it.
     */
    private val mAdapter: FocusOnAdapter by lazy {
        FocusOnAdapter(false, adapterListener)
    }

    override fun fetchAdapter(): BasePlayAdapter {
        return mAdapter
    }

    override fun fetchRecyclerView(): RecyclerView? {
        return recyclerView
    }

    override fun fetchDetailFromType(): Int {
        return 0
    }

    override fun onGoDetail(
        list: List<WorkBean>?,
        wid: Long,
        trackId: String?,
        trackInfo: String?,
        fromSearch: Boolean
    ) {
        // Forwards the list, the chosen work id and the view model's current nextPage together
        // with the fixed arguments.
        WorkUtils.goToDetailUnSearch(
            0,
            2,
            0L,
            list,
            wid,
            trackId,
            trackInfo,
            fromSearch,
            model.nextPage
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_focus_on
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // Paging is driven by the adapter's loadMoreModule, so the layout itself only handles
        // pull-to-refresh.
        smartLayout.setEnableAutoLoadMore(false)
        smartLayout.setEnableLoadMore(false)
        //禁止滑动出现弹跳越界效果
        smartLayout.setEnableOverScrollBounce(false);//是否禁止越界回弹
        smartLayout.setEnableLoadMoreWhenContentNotFull(false)
        smartLayout.setEnableOverScrollDrag(false)
        // For example, a 100 px finger drag moves the header only 30 px.
        smartLayout.setDragRate(0.3f)//显示下拉高度/手指真实下拉高度=阻尼效果
        smartLayout.setReboundDuration(300)
        // Only the layout manager is set here; the adapter is attached later, on the first
        // successful load.
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        smartLayout.setOnRefreshListener {
            fetchData(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the adapter null is what makes the next onResume treat the new view as empty and
        // reload it.
        recyclerView.adapter = null
    }

    /**
     * When refresh is true, the list is replaced and scrolled to the top; when false, the next
     * page is loaded into the list.
     */
    private fun fetchData(refresh: Boolean) {
        model.fetchData(
            refresh,
            { noMore: Boolean, isFlush: Boolean, nullFocus: Boolean, data: ArrayList<WorkBean> ->
                loadingView.hideLoading()
                if (refresh) {
                    smartLayout.finishRefresh()
                    initUI(true, nullFocus, data, false)
                    // The scroll is posted at 100 ms and autoPlay at 500 ms, so playback is chosen
                    // after the list is back at position 0.
                    recyclerView.postDelayed({
                        recyclerView.scrollToPosition(0)
                    }, 100)
                    recyclerView.postDelayed({
                        autoPlay()
                    }, 500)
                    // On refresh, the load-more state is only touched when there are no more
                    // pages.
                    if (noMore) {
                        logD("$TAG, setOnLoadMoreListener 11it.noMore")
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                } else {
                    // isFlush comes from the view model and makes a load-more result replace the
                    // list instead of appending to it.
                    initUI(false, nullFocus, data, isFlush)
                    if (noMore) {
                        logD("$TAG, setOnLoadMoreListener 22it.noMore")
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            },
            { message: String? ->
                loadingView.hideLoading()
                if (refresh) {
                    smartLayout.finishRefresh()
                    // A failed refresh on an empty list shows a full-screen error whose retry
                    // shows the spinner again; if items are already shown, they stay and only a
                    // toast appears.
                    if (mAdapter.data.isEmpty()) {
                        loadingView.showDefaultError({
                            loadingView.showLoading()
                            fetchData(refresh)
                        })
                    } else {
                        AlertTools.alert(getStrings(com.uu.common.R.string.http_request_error))
                    }
                } else {
                    // Marks the footer as failed so the user can trigger load more again.
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            },
            {
                loadingView.hideLoading()
                if (refresh) {
                    smartLayout.finishRefresh()
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
                // The retry repeats the same mode, refresh or load more, after the dialog's
                // action.
                showRefreshTokenDialog {
                    fetchData(refresh)
                }
            })
    }

    /**
     * Runs only while the RecyclerView has no adapter, that is, on the first successful load after
     * the view is created.
     */
    private fun initAdapter(nullFocus: Boolean, data: ArrayList<WorkBean>) {
        mAdapter.nullFocus = nullFocus
        mAdapter.setNewInstance(data)
        recyclerView.itemAnimator = null
        // Items are matched by work_id and treated as unchanged when their toString output is
        // equal.
        mAdapter.setDiffCallback(object : DiffUtil.ItemCallback<WorkBean>() {
            override fun areItemsTheSame(oldItem: WorkBean, newItem: WorkBean): Boolean {
                return oldItem.work_id == newItem.work_id
            }

            override fun areContentsTheSame(oldItem: WorkBean, newItem: WorkBean): Boolean {
                return oldItem.toString() == newItem.toString()
            }
        })
        // The guard keeps a second decoration from being stacked on the same view; later nullFocus
        // changes go through checkDivider.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(HomeVideoDecoration(nullFocus))
        }
        recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.layout_empty_home_focus)
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
        // Calls autoPlay each time scrolling comes to rest.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        logD("$TAG onScrollStateChanged,SCROLL_STATE_IDLE")
                        autoPlay()
                    }
                }
            }
        })
    }

    /**
     * Replaces the list on refresh or isFlush and appends otherwise; for example, 10 shown items
     * plus a 10-item page gives 20.
     */
    private fun initUI(
        refresh: Boolean,
        nullFocus: Boolean,
        data: ArrayList<WorkBean>,
        isFlush: Boolean
    ) {
        // With no adapter, the data goes straight to initAdapter whatever the refresh flag is.
        if (recyclerView.adapter == null) {
            initAdapter(nullFocus, data)
        } else {
            mAdapter.nullFocus = nullFocus
            if (isFlush || refresh) {
                mAdapter.setNewInstance(data)
            } else {
                mAdapter.addData(data)
            }
            checkDivider(nullFocus)
        }
    }

    /**
     * Copies nullFocus onto the first one or two decorations, cast as HomeVideoDecoration; with no
     * decoration nothing changes, and any beyond the second are left alone.
     */
    private fun checkDivider(nullFocus: Boolean) {
        if (nullFocus) {
            if (recyclerView.itemDecorationCount == 1) {
                (recyclerView.getItemDecorationAt(0) as HomeVideoDecoration).nullFocus = true
            }
            if (recyclerView.itemDecorationCount > 1) {
                val first =
                    recyclerView.getItemDecorationAt(0) as HomeVideoDecoration
                val second =
                    recyclerView.getItemDecorationAt(1) as HomeVideoDecoration
                first.nullFocus = true
                second.nullFocus = true
            }
        } else {
            if (recyclerView.itemDecorationCount == 1) {
                (recyclerView.getItemDecorationAt(0) as HomeVideoDecoration).nullFocus = false
            }
            if (recyclerView.itemDecorationCount > 1) {
                val first =
                    recyclerView.getItemDecorationAt(0) as HomeVideoDecoration
                val second =
                    recyclerView.getItemDecorationAt(1) as HomeVideoDecoration
                first.nullFocus = false
                second.nullFocus = false
            }
        }
    }

    /**
     * With no adapter, a full load runs with the spinner; otherwise playback resumes only when the
     * list has items.
     */
    override fun onResume() {
        super.onResume()
        val adapter = recyclerView.adapter
        if (adapter == null) {
            refreshWithLoading(true)
        } else {
            if (mAdapter.data.isNotEmpty()) {
                autoPlay()
            }
        }
    }

    /**
     * The flag controls only the spinner; a refresh is always requested.
     */
    private fun refreshWithLoading(loading: Boolean) {
        if (loading) {
            loadingView.showLoading()
        }
        fetchData(true)
    }

    override fun doubleClickRefresh() {
        super.doubleClickRefresh()
        // Plays only the header animation; the reload itself is started by the next call.
        showRefreshAnimation()
        fetchData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Reloads silently, and only while logged in and attached.
        if (LoginUtils.login() && isAdded && !isDetached) {
            refreshWithLoading(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScrollEvent(event: ScrollEvent) {
        val y = event.y
        clickCommentHolder?.let {
            val inputView = it.getView<View>(R.id.inputView)
            val location = IntArray(2)
            inputView.getLocationOnScreen(location)
            val adapterY = location[1]
            logD("onScrollEvent yShowComment=$y,adapterY=$adapterY")
            val value = y - adapterY
            if (value > 0) {
                fetchRecyclerView()?.smoothScrollBy(0, -value)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // After logout, the upload view is hidden and the feed reloads without the spinner.
        if (isAdded && !isDetached) {
            //隐藏上传视图
            hideUploadingView()
            refreshWithLoading(false)
        }
    }

    /**
     * Being sticky, the last posted task event is delivered again when this subscriber registers;
     * only events whose event field is 0 are handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUploadEvent(event: UploadTaskEvent) {
        if (!LoginUtils.login()) {
            logD("$TAG onUploadEvent ERROR unLogin")
            return
        }
        if (event.event != 0) {
            return
        }
        when (event.action) {
            0 -> {
                logD("$TAG onUploadEvent ERROR event=${event.errorCode}")
                //上传出错
                uploadError(event)
            }
            8 -> {
                logD("$TAG onUploadEvent COMPLETE event=${event.errorCode}")
                //上传完成
                uploadComplete(event)
                // Other screens listening for MyWorkRefreshEvent are told that the user's works
                // changed.
                EventBus.getDefault().post(MyWorkRefreshEvent())
            }
            3 -> {
                logD("$TAG onUploadEvent PROGRESS event=${event.errorCode}")
                //上传视频进度
                setUploadProgress(event)
            }
            13 -> {
                // Only the start event is removed from the sticky store, so later registrations do
                // not replay an old start.
                EventBus.getDefault().removeStickyEvent(event)
                logD("$TAG onUploadEvent START event=${event.errorCode}")
                //开始上传
                setUploadStart(event)
            }
            else -> {
                logD("$TAG onUploadEvent else event=${event.errorCode}")
            }
        }
    }

    private fun showRefreshAnimation(){
        // Skipped while a refresh is already running, so the animation is not restarted.
        if (!smartLayout.isRefreshing) {
            smartLayout.autoRefreshAnimationOnly()
        }
    }

    private fun hideUploadingView(){
        uploadView.visibility = View.GONE
    }

    private fun setUploadStart(event: UploadTaskEvent) {
        uploadView.visibility = View.VISIBLE
        uploadView.setUploadStart(event)
    }

    private fun setUploadProgress(event: UploadTaskEvent) {
        uploadView.visibility = View.VISIBLE
        uploadView.setProgress(event)
    }

    private fun uploadError(event: UploadTaskEvent) {
        uploadView.uploadError(event)
    }

    private fun uploadComplete(event: UploadTaskEvent) {
        // When isMore is true, the view stays and waits for the next file; otherwise it hides, and
        // a success toast appears unless the task was a delete.
        val isMore = event.isMore
        if (!isMore) {
            //隐藏上传视图
            uploadView.visibility = View.GONE
            //删除时不显示任何提示
            if (!event.isDelete) {
                AlertTools.alert(getStrings(R.string.upload_success))
            }
        } else {
            //一起上传
            uploadView.waitUploadStart()
        }
    }
}
