/*
 * Shows works as a vertical, page-snapping video list in which the item that settles on screen
 * becomes the one being played, tracked and commented on. Launch arguments select either a locally
 * passed list or a server fetch, and the results go through handleDataFirst into the adapter
 * supplied by the subclass. Scroll-idle events, first play, refresh and deletion all funnel into
 * selectHolder, which updates the adapter's play position and model.currentWorkBean. Stay-time
 * tracking and watch reporting hang off that choice. Comment, delete, report, download and share
 * dialogs run as child fragments or through a reused ShareDialog, and their results go back to the
 * subclass through abstract hooks.
 */
package com.uu.main.detail

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.CommentBean
import com.uu.common.bean.MyWorkRefreshEvent
import com.uu.common.bean.WorkBean
import com.uu.common.bean.main.ShareItem
import com.uu.common.bean.share.ShareResponse
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.retrofit.UrlC
import com.uu.common.share.ShareUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AnalyseUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.PermissionTools
import com.uu.common.widget.WrapContentLinearLayoutManager
import com.uu.main.R
import com.uu.main.ToReportActivity
import com.uu.main.bean.AddCommentSuccess
import com.uu.main.bean.event.BandWorkEvent
import com.uu.main.bean.event.ClickFocusBlackEvent
import com.uu.main.callback.DetailDeleteCallback
import com.uu.main.callback.IVideoAddCommentCallback
import com.uu.main.callback.OnShareItemClickListener
import com.uu.main.detail.comment.CommentFragment
import com.uu.main.dialog.ShareDialog
import com.uu.main.fragment.DownloadProgressFragment
import com.uu.main.fragment.HomeAddCommentFragment
import com.uu.main.track.TrackUtils
import com.uu.main.widget.VideoDetailFocusView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

abstract class BaseDetailFragment : BaseFragment(), IVideoAddCommentCallback, DetailDeleteCallback, CommentFragment.IAddCommentDanListener {

    /**
     * Records stay time per work; each start is paired with an end call for the work that was
     * current before a switch, on pause, or both.
     */
    private val tractUtils by lazy {
        TrackUtils()
    }

    var shareDialog: ShareDialog? = null

    protected lateinit var recyclerView: RecyclerView

    /**
     * Never assigned in this class, so it stays null unless a subclass sets it; selectHolder,
     * currentWork and onCommentClickFocus read it.
     */
    protected var currentPlayHolder: BaseViewHolder? = null

    private var mFrom = -1

    protected var from: Int get() = mFrom; set(value) {
        mFrom = value
    }


    private var mPage1: Long = 0L
    protected var page1: Long get() = mPage1; set(value) {
        mPage1 = value
    }

    private var mPage2: Long = 0L
    protected var page2: Long get() = mPage2; set(value) {
        mPage2 = value
    }

    private var mTagId = 0L
    protected var tagId: Long get() = mTagId; set(value){
        mTagId = value
    }

    private var mWorkPos: Int = 0
    protected var workPos: Int get() = mWorkPos; set(value){
        mWorkPos = value
    }

    /**
     * Decides the loading mode: 8 means a single fetched detail (see isList), and 9 disables both
     * pull-to-refresh and load-more.
     */
    private var mDType = 1
    protected var dType: Int get() = mDType; set(value){
        mDType = value
    }


    /**
     * Read from launch arguments and passed to model.doAddWatch each time a holder is selected.
     */
    protected var mEnterType = 1

    /**
     * Copied into model.nextPageNum during initView2, so it seeds the model's paging before any
     * fetch.
     */
    private var mSharePageNum = 1


    private var mSuperID = 0L
    protected fun setSuperID(superID: Long){
        mSuperID = superID
    }

    private var mTrackId: String? = null
    protected fun setTrackId(trackId: String?){
        mTrackId = trackId
    }

    private var mTrackInfo: String? = null
    protected fun setTrackInfo(trackInfo: String?){
        mTrackInfo = trackInfo
    }

    protected var mWorkId = 0L

    private var mWorkList: ArrayList<WorkBean>? = null
    protected fun setWorkList(workList: ArrayList<WorkBean>?) {
        this.mWorkList = workList
    }

    /**
     * Looked up from the root view on every access, so it is only usable while the fragment's view
     * exists.
     */
    private val smartLayout: SmartRefreshLayout
        get() = view?.findViewById<View>(R.id.smartLayout) as SmartRefreshLayout

    abstract fun fetchAdapter(): BaseDetailAdapter

    /**
     * Taken from the activity's ViewModelStore, so every fragment of the same activity shares one
     * model instance and one currentWorkBean.
     */
    val model: NewVideoDetailBaseModel by lazy {
        getViewModel(requireActivity().viewModelStore, NewVideoDetailBaseModel::class.java)
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }


    protected fun setSharePageNum(sharePageNum: Int) {
        mSharePageNum = sharePageNum
    }

    /**
     * The arguments are read before anything else, because mWorkId, dType, the work list and the
     * page values decide which loading path runs.
     */
    override fun initView2(rootView: View) {
        super.initView2(rootView)

        val arguments = arguments
        if (arguments != null) {
            page1 = arguments.getLong("key_page_1", 0L)
            page2 = arguments.getLong("key_page_2", 0L)
            mWorkId = arguments.getLong("key_work_id")
            setSuperID(arguments.getLong("key_super_id"))
            tagId = arguments.getLong("key_tag_id")
            dType = arguments.getInt("key_d_type")
            mEnterType = arguments.getInt("key_detail_search")
            setSharePageNum(arguments.getInt("key_share_page_num"))
            from = arguments.getInt("key_from_what")
            setTrackId(arguments.getString("track_id"))
            setTrackInfo(arguments.getString("track_info"))
            setWorkList(arguments.getParcelableArrayList("key_work_list"))
        }

        // Without a work id the method returns here, so nothing is loaded and the refresh layout,
        // layout manager and diff callback are left unset.
        if (mWorkId == 0L) {
            return
        }

        model.nextPageNum = mSharePageNum

        // When the model reports that the keyboard closed, the input box inside any open comment
        // sheet is dismissed too.
        model.keyBordDismiss.observe(this) { open ->
            if (!open) {
                val findFragmentByTag: Fragment? =
                    childFragmentManager.findFragmentByTag("fragment_comment")
                if (findFragmentByTag != null && findFragmentByTag is CommentFragment) {
                    findFragmentByTag.dismissAddComment()
                }
            }
        }

        recyclerView = rootView.findViewById(R.id.recyclerView)
        // In list mode the data passed in the arguments is shown straight away; otherwise one
        // detail fetch runs. For the list path, handleDataFirst runs before the layout manager
        // assignment below, so that later assignment replaces the one it set.
        if (isList()) {
            initListPageData()
        } else {
            fetchDetailSingle()
        }

        smartLayout.setEnableAutoLoadMore(false)
        smartLayout.setEnableLoadMore(false)
        smartLayout.setEnableOverScrollBounce(false)
        smartLayout.setEnableLoadMoreWhenContentNotFull(false)
        smartLayout.setEnableOverScrollDrag(false)
        smartLayout.setDragRate(0.3f)
        smartLayout.setReboundDuration(300)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        // For dType 9 a pull only stops the refresh animation; every other type reloads the first
        // page and replaces the list.
        smartLayout.setOnRefreshListener {
            if (dType != 9) {
                fetchListDetail(true)
            } else {
                smartLayout.finishRefresh()
            }
        }
        // Items match by work_id, and their contents count as equal when their toString output
        // matches, so unchanged rows are not rebound.
        fetchAdapter().setDiffCallback(object : DiffUtil.ItemCallback<WorkBean>() {
            override fun areItemsTheSame(oldItem: WorkBean, newItem: WorkBean): Boolean {
                return oldItem.work_id == newItem.work_id
            }

            override fun areContentsTheSame(oldItem: WorkBean, newItem: WorkBean): Boolean {
                return oldItem.toString() == newItem.toString()
            }
        })
    }

    /**
     * Finds where mWorkId sits in the passed list and opens the pager there. For example, with ids
     * [5, 9, 12] and mWorkId 9, workPos becomes 1. If the id is not in the list, the pager falls
     * back to position 0. If no list was passed, nothing is shown.
     */
    private fun initListPageData() {
        //展示来自列表页面的数据
        //当前workid在list中位置
        if (mWorkList != null) {
            var index = 0
            workPos = -1
            for (i in mWorkList!!) {
                if (i.work_id == mWorkId) {
                    workPos = index
                    break
                } else {
                    index++
                }
            }
            if (workPos < 0) {
                workPos = 0
            }

            handleDataFirst(workPos, mWorkList!!)
        }
    }

    private fun isList(): Boolean {
        return mDType != 8
    }

    /**
     * Loads the detail while showing a blocking loader. A not-found message closes the activity
     * after the user confirms; other errors and token expiry offer a retry that calls this method
     * again.
     */
    private fun fetchDetailSingle() {
        showLoadingDialog()
        model.fetchDataDetail(
            mDType,
            "$mSuperID",
            true,
            { _: Boolean, mutableList: ArrayList<WorkBean>? ->
                dismissLoadingDialog()
                // workPos is not changed on this path, so playback starts at its current value,
                // which is 0 unless a subclass changed it.
                handleDataFirst(workPos, mutableList ?: ArrayList())
            },
            { msg ->
                dismissLoadingDialog()
                // Only this exact message text is treated as the work not existing; any other
                // message is shown as a network error with a retry.
                if (TextUtils.equals(msg, "没有数据")) {
                    showErrorDialog(getStrings(R.string.work_not_found),
                        getStrings(R.string.confirm),
                        object : OnNoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                dismissErrorDialog()
                                requireActivity().finish()
                            }
                        }
                    )
                } else {
                    showNetErrorDialog(msg) {
                        fetchDetailSingle()
                    }
                }
            },
            {
                dismissLoadingDialog()
                showRefreshTokenDialog {
                    fetchDetailSingle()
                }
            }
        )
    }

    /**
     * Serves both pull-to-refresh (refresh = true, replaces the data) and load-more (refresh =
     * false, appends). The loadFinish flag tells the load-more module whether more pages remain.
     */
    private fun fetchListDetail(refresh: Boolean) {
        model.fetchDataDetail(
            mDType,
            "$mSuperID",
            refresh,
            { loadFinish: Boolean, list: ArrayList<WorkBean>? ->
                val dataList = list ?: ArrayList()
                smartLayout.finishRefresh()
                dismissLoadingDialog()

                if (refresh) {
                    // An empty refresh result leaves the old items in place, and no item is
                    // selected to play.
                    if (dataList.isNotEmpty()) {
                        fetchAdapter().setNewInstance(dataList)
                        performPlayOnlyRefresh(0)
                    }

                } else {
                    fetchAdapter().addData(dataList)
                }

                if (loadFinish) {
                    // Passing true hides the load-more footer once the last page has arrived.
                    fetchAdapter().loadMoreModule.loadMoreEnd(true)
                } else {
                    fetchAdapter().loadMoreModule.loadMoreComplete()
                }
            },
            { _ ->
                dismissLoadingDialog()
                if (refresh){
                    smartLayout.finishRefresh()
                }else{
                    // Marks the load-more as failed so the adapter can retry it, instead of
                    // leaving it stuck loading.
                    fetchAdapter().loadMoreModule.loadMoreFail()
                }
            },
            {
                dismissLoadingDialog()
                if (refresh){
                    smartLayout.finishRefresh()
                }else{
                    fetchAdapter().loadMoreModule.loadMoreFail()
                }
                // A failed token refresh first stops the refresh or load-more indicator, then
                // offers a retry of the same kind of request.
                showRefreshTokenDialog{
                    fetchListDetail(refresh)
                }
            }
        )
    }


    /**
     * Shared entry point for the first data of both modes. It sets up the pager, fills the
     * adapter, plays the item at currentIndex and then calls the dataSuccess hook. An empty list
     * only shows an alert and leaves the RecyclerView untouched.
     */
    private fun handleDataFirst(
        currentIndex: Int,
        dataList: ArrayList<WorkBean>
    ) {
        if (dataList.isEmpty()) {
            AlertTools.alert("获取数据失败！")
            return
        }

        recyclerView.adapter = fetchAdapter()
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A SnapHelper refuses to attach when a fling listener is already set, so the check stops
        // a second call from throwing.
        if (recyclerView.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(recyclerView)
        }
        // Removing the item animator keeps item changes from animating during paging.
        recyclerView.itemAnimator = null
        fetchAdapter().setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        // Load-more and the scroll and detach listeners are only installed in list mode; dType 9
        // gets the listeners but no load-more.
        if (isList()) {
            if (mDType != 9) {
                fetchAdapter().loadMoreModule.setOnLoadMoreListener {
                    fetchListDetail(false)

                }
            }
            // These listeners are added on every call to this method, so calling it more than once
            // registers them again.
            recyclerView.addOnChildAttachStateChangeListener(ClipChildAttachListener())
            recyclerView.addOnScrollListener(
                ScrollerChange()
            )
        } else {
            fetchAdapter().loadMoreModule.isAutoLoadMore = false
        }

        fetchAdapter().setList(dataList)
        performPlayFirst(currentIndex)
        //加载成功
        dataSuccess()

    }

    /**
     * Hook for subclasses, called after the first data is bound and playback has been scheduled.
     */
    open fun dataSuccess() {

    }

    /**
     * Publishes the item first so that observers see it at once. Then, after two 200 ms delays, it
     * scrolls to the position and selects the holder, which gives the list time to lay out and
     * bind that row.
     */
    private fun performPlayFirst(currentIndex: Int) {
        val item = fetchAdapter().getItem(currentIndex)
        model.currentWorkBean.value = item
        recyclerView.postDelayed({
            recyclerView.scrollToPosition(currentIndex)
            recyclerView.postDelayed({
                playFirstVideo(currentIndex)
            }, 200L)
        }, 200L)
    }

    /**
     * After a refresh, the item at currentIndex is selected without scrolling. A null item, for
     * example an empty adapter, returns before anything is scheduled.
     */
    private fun performPlayOnlyRefresh(currentIndex: Int){
        val item = fetchAdapter().getItemOrNull(currentIndex)
        if (item == null){
            return
        }
        model.currentWorkBean.value = item
        recyclerView.postDelayed({
            playFirstVideoOnlyRefresh(currentIndex)
        }, 200L)
    }

    inner class ClipChildAttachListener : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {

        }

        /**
         * Forwards each row that leaves the window to the subclass, for example so it can stop
         * that row's player.
         */
        override fun onChildViewDetachedFromWindow(view: View) {
            childViewDetachedFromWindow(view)
        }

    }

    /**
     * If the row is not bound or laid out yet, the holder lookup returns null and nothing plays.
     */
    private fun playFirstVideo(currentIndex: Int) {
        val holder = recyclerView.findViewHolderForAdapterPosition(currentIndex)
        if (holder == null || holder !is BaseViewHolder) {
            return
        }
        selectHolder(holder, currentIndex, true)
    }

    /**
     * Same as playFirstVideo, except that it calls selectHolderOnlyRefresh, which skips the
     * same-holder check.
     */
    private fun playFirstVideoOnlyRefresh(currentIndex: Int) {
        val holder = recyclerView.findViewHolderForAdapterPosition(currentIndex)
        if (holder == null || holder !is BaseViewHolder) {
            return
        }
        selectHolderOnlyRefresh(holder, currentIndex, true)
    }

    /**
     * Asks for storage, camera and audio permissions together. success runs only when the checker
     * passes true and the user is logged in; when it passes false, a no-permission alert is shown
     * instead.
     */
    protected fun requestPermission(success: () -> Unit) {
        PermissionTools.checkPermissionFragment(this, { needReq: Boolean ->
            if (needReq) {
                if (LoginUtils.checkLogin()) {
                    success.invoke()
                }
            } else {
                AlertTools.alert(getString(R.string.no_necessary_permission))
            }
        }, arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"
        ))
    }



    /**
     * When scrolling stops, the first visible position is taken as the current item. With a
     * PagerSnapHelper, this is the page that snapped into view.
     */
    inner class ScrollerChange : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }
            val adapterInfoList = fetchAdapter().data
            if (adapterInfoList.isNullOrEmpty()) {
                logD("XXXx adapterInfoListadapter")
                return
            }
            val layoutManager = recyclerView.layoutManager
            // The cast assumes the RecyclerView's current layout manager is a LinearLayoutManager.
            val position: Int =
                (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            logD("onScrollStateChanged position1=$position")

            val currentHolder = recyclerView.findViewHolderForAdapterPosition(position)
            selectHolder(currentHolder, position)
        }
    }

    /**
     * Ends stay tracking for the current work while the screen is hidden; onResume starts it again
     * with isResume = true.
     */
    override fun onPause() {
        super.onPause()
        endTrace()
    }

    override fun onResume() {
        super.onResume()
        startTrace(true)
    }

    /**
     * Makes holder the playing item. A null holder does nothing, and so does a holder equal to
     * currentPlayHolder. traceEndPre must run before currentWorkBean is replaced, because it
     * closes the stay record of the item being left.
     */
    private fun selectHolder(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        firstPlay: Boolean = false
    ) {
        if (currentPlayHolder == holder) {
            return
        }

        if (holder != null) {
            fetchAdapter().currentPlayPos = holder.adapterPosition
            traceEndPre(firstPlay)

            val playerHolder = holder as BaseViewHolder

            // The subclass hook runs before the overlay views are shown and before the new item is
            // published to the model.
            onItemHolderSelect(playerHolder, position)

            // setGone(false) makes the back button, bottom bar and right line visible, and
            // setGone(true) hides the progress text.
            holder.setGone(R.id.back_fl, false)
            holder.setGone(R.id.bottom_layout, false)
            holder.setGone(R.id.right_line, false)
            holder.setGone(R.id.progress_tv, true)
            val item = fetchAdapter().getItem(position)
            model.currentWorkBean.value = item
            // Records a watch of this work, together with the entry type read from the arguments.
            model.doAddWatch(mEnterType, item.work_id)
            startTrace(false)
        }
    }

    /**
     * Same steps as selectHolder but without the same-holder check, so a refresh can select row 0
     * again even when its holder object did not change.
     */
    private fun selectHolderOnlyRefresh(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        firstPlay: Boolean
    ) {
        if (holder != null) {
            fetchAdapter().currentPlayPos = holder.adapterPosition
            traceEndPre(firstPlay)

            val playerHolder = holder as BaseViewHolder

            onItemHolderSelect(playerHolder, position)

            holder.setGone(R.id.back_fl, false)
            holder.setGone(R.id.bottom_layout, false)
            holder.setGone(R.id.right_line, false)
            holder.setGone(R.id.progress_tv, true)
            val item = fetchAdapter().getItem(position)
            model.currentWorkBean.value = item
            model.doAddWatch(mEnterType, item.work_id)
            startTrace(false)
        }
    }

    abstract fun onItemHolderSelect(holder: BaseViewHolder, position: Int)

    /**
     * isResume is true only from onResume, so the tracker can tell a return to the screen from a
     * switch to a new item.
     */
    private fun startTrace(isResume: Boolean) {
        val currentWork = model.currentWorkBean.value
        if (currentWork != null) {
            tractUtils.startRecStayList(isResume, currentWork.work_id)
        }
    }

    /**
     * On the first play there is no previous item to close, so only a later switch ends the
     * previous work's stay record.
     */
    private fun traceEndPre(firstPlay: Boolean) {
        if (!firstPlay) {
            val work = model.currentWorkBean.value
            if (work != null) {
                tractUtils.endRecStayList(
                    work.traceId,
                    work.traceInfo,
                    work.work_id
                )
            }
        }
    }

    abstract fun childViewDetachedFromWindow(view: View)

    /**
     * A reply to an unverified comment is refused with an alert. A reply to a verified comment
     * that has an empty id is dropped without a message. In every other case, a non-null work is
     * reported to the model before the comment is sent.
     */
    override fun onSendClick(
        content: String,
        mWorkBean: WorkBean?,
        mCommentBean: CommentBean?
    ) {
        if (mCommentBean != null) {
            if (!mCommentBean.is_verify) {
                AlertTools.alert(getStrings(R.string.comment_verifying))
                return
            } else {
                if (TextUtils.isEmpty(mCommentBean.id)) {
                    return
                }
            }
        }
        if (mWorkBean != null){
            model.uploadRecommendComment(mWorkBean)
        }
        addComment(mWorkBean, mCommentBean, content)
    }

    override fun onDialogDismiss(
        text: String,
        mWorkBean: WorkBean?,
        mCommentBean: CommentBean?
    ) {

    }

    /**
     * True only for a logged-in user who is either the given user id or the creator recorded in
     * the work's band_creater.
     */
    protected fun canDelete(userID: Long, workBean: WorkBean): Boolean {
        return (LoginUtils.login()
                && (LoginUtils.getUid() == userID || workBean.band_creater == LoginUtils.getUid())
                )
    }

    override fun onShare(workId: Long) {

    }

    override fun onDeleteWork(workId: Long, position: Int) {
        showDeleteConfirm(workId, position)
    }

    /**
     * Asks for confirmation first. Only the confirm button starts deleteWork; the final argument 1
     * is passed through to the dialog helper unchanged.
     */
    private fun showDeleteConfirm(workId: Long, position: Int) {
        showErrorDialog2(getStrings(R.string.delete_tips),
            getStrings(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            },
            getStrings(R.string.confirm),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    deleteWork(workId, position)
                }
            }, 1)
    }


    /**
     * On success, the refresh events are posted before the activity check, so other screens update
     * even if this fragment is no longer active. The item is only removed from this adapter while
     * the fragment is still active.
     */
    private fun deleteWork(workId: Long, position: Int) {
        showLoadingDialog()
        model.deleteWork(workId, {
            dismissLoadingDialog()
            EventBus.getDefault().post(
                MyWorkRefreshEvent(
                    forceRefresh = true
                )
            )
            EventBus.getDefault().post(BandWorkEvent())
            if (fragmentNotActive()) return@deleteWork
            //删除后刷新当前的界面
            //如果全部删除了直接finish
            fetchAdapter().removeAt(position)
            checkDeleteResult()
        }, {
            dismissLoadingDialog()
            showNetErrorDialog(it) {
                deleteWork(workId, position)
            }
        }, {
            dismissLoadingDialog()
            showRefreshTokenDialog {
                deleteWork(workId, position)
            }
        })
    }

    /**
     * The activity closes when the last item is deleted. Otherwise, after 300 ms for the removal
     * to lay out, the first visible row is selected.
     */
    private fun checkDeleteResult(){
        if (fetchAdapter().data.isEmpty()) {
            requireActivity().finish()
        } else {
            //更新当前的层
            recyclerView.postDelayed({
                val layoutManager = recyclerView.layoutManager
                val position: Int =
                    (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                logD("checkDeleteResult position=$position")
                selectHolder(
                    recyclerView.findViewHolderForAdapterPosition(position),
                    position
                )
            }, 300L)
        }

    }

    /**
     * Returns true and closes the comment sheet when one is open, so the back press goes no
     * further; returns false when none is open.
     */
    open fun onBackPressed(): Boolean {
        val findFragmentByTag: Fragment? = childFragmentManager.findFragmentByTag("fragment_comment")
        if (findFragmentByTag != null) {
            childFragmentManager.beginTransaction().remove(findFragmentByTag)
                .commitAllowingStateLoss()
            return true
        }
        return false

    }

    /**
     * Removes any comment sheet that is still registered under the tag before showing a new one.
     * commitAllowingStateLoss lets the removal go through even after the state was saved.
     */
    protected fun showComment(workBean: WorkBean, page1: Long = 0L, page2: Long = 0L) {
        val findFragmentByTag: Fragment? =
            childFragmentManager.findFragmentByTag("fragment_comment")
        if (findFragmentByTag != null) {
            childFragmentManager.beginTransaction().remove(findFragmentByTag)
                .commitAllowingStateLoss()
        }
        CommentFragment.newInstance(workBean, 0L, page1, page2)
            .show(childFragmentManager, "fragment_comment")
    }

    /**
     * On success a confirmation alert is shown; errors and token expiry offer a retry with the
     * same arguments.
     */
    private fun addComment(workBean: WorkBean?, commentBean: CommentBean?, content: String) {
        model.addComment(workBean, commentBean, content, {
            AlertTools.alert(getStrings(R.string.comment_success))
            addCommentResultSuccess(it)
        }, {
            showNetErrorDialog(it) {
                addComment(workBean, commentBean, content)
            }
        }, {
            showRefreshTokenDialog{
                addComment(workBean, commentBean, content)
            }
        })
    }

    /**
     * A local comment bean is built from the logged-in user's data and marked unverified only when
     * position is -1; the subclass then inserts it into the UI. Other positions are not handled
     * here.
     */
    private fun addCommentResultSuccess(it: AddCommentSuccess) {
        if (it.position == -1) {
            val bean = CommentBean()
            bean.comment_content = it.content
            bean.author_head_url = LoginUtils.getHeadUrl()
            bean.author_id = LoginUtils.getUid()
            bean.author_name = LoginUtils.getName()
            bean.work_id = it.workId
            bean.create_time = System.currentTimeMillis()
            bean.messageId = it.messageId
            bean.is_verify = false
            addCommentSuccessInner(bean)
        }
    }

    abstract fun addCommentSuccessInner(newComment: CommentBean)

    /**
     * Reuses one ShareDialog and sets its three actions: delete for the owner or report for
     * others, download, and share. setAction runs again on each call, so the actions always use
     * the latest arguments.
     */
    protected fun showDeleteWork(
        authorName: String?,
        videoUrl: String?,
        workId: Long,
        toUid: Long,
        isMine: Boolean,
        title: String,
        text: String,
        type: Int,
        imageUrl: String,
        position: Int,
        isActivity: Boolean = false,
    ) {
        //直接弹框
        if (shareDialog == null) {
            shareDialog = ShareDialog(requireContext())
        }
        shareDialog?.setAction(
            isMine,
            LoginUtils.login(),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    shareDialog?.dismiss()
                    // Owners get the delete confirmation. Other users are sent to the report
                    // screen, with the author's uid passed as toUid.
                    if (isMine) {
                        showDeleteConfirm(workId, position)
                    } else {
                        //跳转到举报页
                        val intent =
                            Intent(requireContext(), ToReportActivity::class.java)
                        intent.putExtra(
                            "toUid",
                            toUid
                        )
                        startActivity(intent)
                    }
                }
            },
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    AnalyseUtils.onEvent("detail_download")
                    shareDialog?.dismiss()
                    if (TextUtils.isEmpty(videoUrl)) {
                        return
                    }
                    // Only .m3u8 URLs start a download, and the suffix is changed to .mp4 first:
                    // "a/b.m3u8" becomes "a/b.mp4". Any other non-empty URL only closes the
                    // dialog.
                    if (videoUrl!!.endsWith(".m3u8")) {
                        PermissionTools.checkPermissionFragment(this@BaseDetailFragment,
                            { success: Boolean ->
                                if (success) {
                                    showDownloadVideoFragment(
                                        authorName,
                                        videoUrl.substringBeforeLast(".m3u8") + ".mp4"
                                    )
                                } else {
                                    AlertTools.alert(getString(R.string.no_storage_permission))
                                }
                            }, arrayOf(
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            ))
                        logD("onNoDoubleClick: showDownloadVideoFragment")
                    }

                }
            },
            object : OnShareItemClickListener {
                override fun onShareItemClick(item: ShareItem) {
                    AnalyseUtils.onEvent("detail_share")
                    // Activity works share an h5 page whose path depends on
                    // ShareUtils.fetchTypeVideo, with the work id filled into %d. On this branch
                    // the dialog is not dismissed here.
                    if (isActivity) {
                        //分享h5地址
                        val url = if (ShareUtils.fetchTypeVideo(workId)) {
                            String.format(
                                "%sh5/index.html#/pages/detail/hvideo?id=%d",
                                UrlC.fetchContentUrl(),
                                workId
                            )
                        } else {
                            String.format(
                                "%sh5/index.html#/pages/detail/text?id=%d",
                                UrlC.fetchContentUrl(),
                                workId
                            )
                        }

                        val shareData = ShareResponse()
                        shareData.id = workId
                        shareData.text = String.format(
                            getString(R.string.share_activity_title),
                            authorName ?: ""
                        )
                        shareData.title = "快来加入声享，爱音乐的人都在这里~~"
                        shareData.imageUrl = imageUrl
                        shareData.url = url
                        ShareUtils.shareWebActivity(item.name, shareData)
                    } else {
                        val shareData = ShareResponse()
                        shareData.id = workId
                        shareData.title = title
                        shareData.text = text
                        shareData.type = type
                        shareData.imageUrl = imageUrl
                        ShareUtils.shareDetail(item.name, shareData)
                        shareDialog?.dismiss()
                    }
                }
            })

        // Shows the dialog only if it is not already visible, so calling this again while it is
        // open only replaces its actions.
        if (shareDialog != null && !shareDialog!!.isShowing) {
            shareDialog?.show()
        }
    }

    /**
     * Needs a logged-in user. Any input sheet already registered under the tag is removed before a
     * new one is shown for workBean.
     */
    protected fun showAddComment(fast:Boolean, workBean: WorkBean){
        if (!LoginUtils.checkLogin()) {
            return
        }
        val findFragmentByTag: Fragment? =
            childFragmentManager.findFragmentByTag("fragment_home_comment_add")
        if (findFragmentByTag != null) {
            childFragmentManager.beginTransaction().remove(findFragmentByTag)
                .commitAllowingStateLoss()
        }
        HomeAddCommentFragment.newInstance(null, workBean, null, fast)
            .show(childFragmentManager, "fragment_home_comment_add")
    }


    /**
     * Replaces any download progress sheet still registered under the tag with a new one for url.
     */
    protected fun showDownloadVideoFragment(userName: String?, url: String) {
        logD("onNoDoubleClick: showDownloadVideoFragment2")
        val fragment = childFragmentManager.findFragmentByTag("fragment_download_video")
        if (fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        DownloadProgressFragment.newInstance(
            userName,
            url
        ).show(childFragmentManager, "fragment_download_video")
    }

    /**
     * Uses the position of currentPlayHolder, or 0 when it is null. Returns null only when the
     * adapter has no data.
     */
    protected val currentWork: WorkBean?
        get() {
            val currentPlayPos = currentPlayHolder?.adapterPosition ?: 0
            return if (fetchAdapter().data.isNotEmpty()) {
                fetchAdapter().getItem(currentPlayPos)
            } else {
                null
            }
        }
    /**
     * Closes the stay record of the work currently published in the model; nothing happens when no
     * work has been published yet.
     */
    private fun endTrace() {
        val currentWork = model.currentWorkBean.value
        if (currentWork != null) {
            tractUtils.endRecStayList(
                currentWork.traceId,
                currentWork.traceInfo,
                currentWork.work_id
            )
        }
    }


    /**
     * Delivered on the main thread. It forwards the click to the focus view in the playing row's
     * head_view, and does nothing while currentPlayHolder is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentClickFocus(clickFocusBlackEvent: ClickFocusBlackEvent) {
        if (currentPlayHolder != null){
            val view = currentPlayHolder?.getView<VideoDetailFocusView>(R.id.head_view)
            view?.clickFocusView()
        }
    }
}
