/*
 * Shows a feed of recommended works in a RecyclerView, filled and paged through the view model's
 * fetchDataRecommend callbacks. init shows a locally stored list first. onResume starts a network
 * refresh unless a non-empty refresh has already succeeded, and pull-to-refresh, double click and
 * login/logout events also refresh. Every result passes through initUI, which builds the adapter
 * once and afterwards replaces or appends data. onPause stores the last ten items for the next
 * start.
 */
package com.uu.main.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.bean.CommentBean
import com.uu.common.bean.LikeBean
import com.uu.common.bean.LogoutEvent
import com.uu.common.bean.WorkBean
import com.uu.common.bean.main.RecommendListModel
import com.uu.common.extension.logD
import com.uu.common.utils.LoginUtils
import com.uu.common.widget.WrapContentLinearLayoutManager
import com.uu.main.R
import com.uu.main.bean.event.LoginSuccessEvent
import com.uu.main.bean.event.ScrollEvent
import com.uu.main.callback.IVideoAddCommentCallback
import com.uu.main.track.TrackListUtils
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.HomeVideoDecoration
import kotlinx.android.synthetic.main.fragment_focus_on.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewRecommendFragment : FocusRecommendFragment(), IVideoAddCommentCallback {
    private val model by lazy {
        getViewModel(NewRecommendViewModel::class.java)
    }

    /**
     * Lives as long as the fragment, not the view, so it survives onDestroyView and is reattached
     * by initAdapter on the next view.
     */
    private val mAdapter by lazy {
        NewRecommendOnAdapter(adapterListener, true)
    }

    private var trackListUtils: TrackListUtils? = null

    companion object {
        const val TAG = "FocusOnFragment"
    }

    /**
     * The casts assume every decoration is a HomeVideoDecoration; with zero decorations nothing
     * changes, and with more than two only the first two are reset.
     */
    private fun checkDivider() {
        if (recyclerView.itemDecorationCount == 1) {
            val hd = recyclerView.getItemDecorationAt(0) as HomeVideoDecoration
            hd.nullFocus = false
        }
        if (recyclerView.itemDecorationCount > 1) {
            val hd1 = recyclerView.getItemDecorationAt(0) as HomeVideoDecoration
            val hd2 = recyclerView.getItemDecorationAt(1) as HomeVideoDecoration
            hd1.nullFocus = false
            hd2.nullFocus = false
        }
    }

    /**
     * With refresh true the page replaces the list and scrolls to the top; with false it is
     * appended. Each callback hides the loading view and ends the pull-to-refresh or load-more
     * state before doing anything else, so no spinner is left running.
     */
    internal fun fetchData(refresh: Boolean) {
        model.fetchDataRecommend(
            refresh,
            success = { page, data ->
                loadingView.hideLoading()
                smartLayout.finishRefresh()
                initUI(refresh, data)
                if (refresh) {
                    // Posted with a delay so the scroll runs after the adapter has taken the new
                    // list; autoPlay waits longer so it starts after the scroll.
                    recyclerView.postDelayed({
                        recyclerView.scrollToPosition(0)
                    }, 100)
                    recyclerView.postDelayed({
                        autoPlay()
                    }, 500)
                }
                if (refresh && !data.isNullOrEmpty()) {
                    // Only a non-empty refresh sets this flag, and onResume reads it to decide
                    // whether to refetch.
                    mAdapter.dataSuccess = true
                }
                if (data.isNullOrEmpty()) {
                    logD("${TAG}, setOnLoadMoreListener 22" + "it.noMore")
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            },
            fail = { msg ->
                loadingView.hideLoading()
                if (refresh) {
                    smartLayout.finishRefresh()
                    // With nothing on screen a full error view offers retry; otherwise a dialog is
                    // shown so the current list stays visible. Both retries repeat the same mode.
                    if (mAdapter.data.isEmpty()) {
                        loadingView.showDefaultError {
                            loadingView.showLoading()
                            fetchData(refresh)
                        }
                    } else {
                        showNetErrorDialog(msg) {
                            loadingView.showLoading()
                            fetchData(refresh)
                        }
                    }
                } else {
                    // Marks the load-more footer as failed so the user can retry paging.
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }, refreshToken = {
                loadingView.hideLoading()
                if (refresh) {
                    smartLayout.finishRefresh()
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
                showRefreshTokenDialog {
                    fetchData(refresh)
                }
            }
        )
    }

    /**
     * Items count as the same when work_id matches and as unchanged when their toString output
     * matches.
     */
    private fun initAdapter(data: ArrayList<WorkBean>) {
        mAdapter.setNewInstance(data)
        recyclerView.itemAnimator = null
        mAdapter.setDiffCallback(object : DiffUtil.ItemCallback<WorkBean>() {
            override fun areItemsTheSame(oldItem: WorkBean, newItem: WorkBean): Boolean {
                return oldItem.work_id == newItem.work_id
            }

            override fun areContentsTheSame(oldItem: WorkBean, newItem: WorkBean): Boolean {
                return oldItem.toString() == newItem.toString()
            }
        })

        // Added only when the RecyclerView has none, so calling this again on the same view does
        // not stack decorations.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(HomeVideoDecoration(true))
        }
        recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.layout_empty_home_recommend)
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Playback is restarted only once scrolling has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logD("$TAG onScrollStateChanged,SCROLL_STATE_IDLE")
                    autoPlay()
                }
            }
        })
    }

    /**
     * Null or empty data returns at once, so an empty refresh leaves the old list in place. The
     * first non-empty result builds the adapter; later ones replace (refresh) or append (paging)
     * and reset the decorations.
     */
    private fun initUI(refresh: Boolean, data: ArrayList<WorkBean>?) {
        data ?: return
        if (data.isEmpty()) return
        if (recyclerView.adapter == null) {
            initAdapter(data)
        } else {
            if (refresh) {
                mAdapter.setNewInstance(data)
            } else {
                mAdapter.addData(data)
            }
            checkDivider()
        }
    }

    /**
     * The login and logout handlers pass false, so the list refreshes without the full-screen
     * loading view.
     */
    private fun refreshWithLoading(isShowLoading: Boolean = true) {
        if (isShowLoading) {
            loadingView.showLoading()
        }
        fetchData(true)
    }

    /**
     * Only plays the header animation; doubleClickRefresh starts the fetch itself.
     */
    private fun showRefreshAnimation() {
        if (!smartLayout.isRefreshing) {
            smartLayout.autoRefreshAnimationOnly()
        }
    }

    override fun bindEvent() {
        super.bindEvent()
        trackListUtils = TrackListUtils(recyclerView, { positions ->
            val datas = mAdapter.data
            val size = datas.size
            for (i in positions) {
                val index = i - mAdapter.headerLayoutCount
                // Positions outside the data range are skipped, such as headers or the footer;
                // with one header, position 3 exposes datas[2].
                if (index in 0 until size) {
                    // Position i maps to datas[i - headerLayoutCount], the adapter position
                    // minus any header rows.
                    datas[index].let { workBean ->
                        //埋点
                        trackListUtils?.expose(workBean.traceId, workBean.traceInfo, workBean.work_id, workBean.type)
                    }
                }
            }
        })

        mAdapter.loadMoreModule.setOnLoadMoreListener {
            fetchData(false)
        }
    }

    override fun doubleClickRefresh() {
        super.doubleClickRefresh()
        showRefreshAnimation()
        fetchData(true)
    }

    override fun fetchAdapter(): BasePlayAdapter {
        return mAdapter
    }

    override fun fetchDetailFromType(): Int {
        return 1
    }

    override fun fetchRecyclerView(): RecyclerView? {
        return recyclerView
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_focus_on
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The stored list is shown before any network result, and is skipped if the fragment is no
        // longer active. It goes through initUI without setting dataSuccess, so onResume still
        // fetches fresh data.
        model.getLocalRecommend { list ->
            if (fragmentNotActive()) return@getLocalRecommend
            list?.let {
                if (it.isNotEmpty()) {
                    initUI(true, it)
                }
            }

        }
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // Paging is handled by the adapter's load-more module, so the refresh layout only does
        // pull-to-refresh.
        smartLayout.setEnableLoadMore(false)
        smartLayout.setEnableOverScrollBounce(false)
        smartLayout.setEnableLoadMoreWhenContentNotFull(false)
        smartLayout.setEnableOverScrollDrag(false)
        recyclerView.itemAnimator = null
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        smartLayout.setOnRefreshListener {
            fetchData(true)
        }
    }

    override fun onDestroyView() {
        trackListUtils?.let {
            it.release()
        }
        // Detaching the adapter lets the next view find a null adapter in initUI and run
        // initAdapter again.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onGoDetail(
        list: List<WorkBean>?,
        wid: Long,
        trackId: String?,
        trackInfo: String?,
        fromSearch: Boolean
    ) {
        WorkUtils.goToDetailUnSearch(1, 1, 0L, list, wid, trackId, trackInfo, fromSearch)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Refreshes only if the user is now logged in and the fragment is attached.
        if (LoginUtils.login() && isAdded && !isDetached) {
            refreshWithLoading(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        if (isAdded && !isDetached) {
            refreshWithLoading(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the newest part of the list: with 25 items, indices 15 to 24 are stored. When the
        // list is empty nothing is stored, so the previous cache remains.
        if (mAdapter.data.isNotEmpty()) {
            var recommendList = RecommendListModel()
            recommendList.data = ArrayList<WorkBean>()
            mAdapter.data.takeLast(10).forEach {
                recommendList.data.add(it)
            }
            model.storeRecommend(recommendList)
        }
    }

    override fun onResume() {
        super.onResume()
        val adapter = recyclerView.adapter
        // The shown list is reused only when an adapter is attached and a refresh has succeeded;
        // otherwise a refresh starts with the loading view.
        if (adapter != null && mAdapter.dataSuccess) {
            if (mAdapter.data != null && mAdapter.data.size > 0) {
                autoPlay()
            }
        } else {
            refreshWithLoading()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScrollEvent(event: ScrollEvent) {
        // Moves the comment input of the clicked item down to the given screen y. With event.y 800
        // and the input's top at 650, yMove is 150 and smoothScrollBy(0, -150) shifts the content
        // down 150 px. An input already at or below that y is not moved.
        val yShowComment = event.y
        clickCommentHolder?.let {
            val inputView = it.getView<View>(R.id.inputView)
            val loc = IntArray(2)
            inputView.getLocationOnScreen(loc)
            val adapterY = loc[1]
            logD("onScrollEvent yShowComment=$yShowComment,adapterY=$adapterY")
            val yMove = yShowComment - adapterY
            if (yMove > 0) {
                fetchRecyclerView()?.smoothScrollBy(0, -yMove)
            }
        }
    }

    /**
     * Sends the typed text as a comment through the base class, together with the work and comment
     * being replied to.
     */
    override fun onSendClick(content: String, mWorkBean: WorkBean?, mCommentBean: CommentBean?) {
        realAddComment(mCommentBean, mWorkBean, content)
    }

    override fun onDialogDismiss(content: String, mWorkBean: WorkBean?, mCommentBean: CommentBean?) {

    }

    /**
     * The base class handles the like first, and then the view model uploads it.
     */
    override fun uploadRecommendLike(likeBean: LikeBean, likeOperate: Boolean) {
        super.uploadRecommendLike(likeBean, likeOperate)
        model.uploadRecommendLike(likeBean, likeOperate)
    }
}
