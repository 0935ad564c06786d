/*
 * Base fragment for the home feed lists: it turns item taps from the list adapter into analytics
 * events, dialogs, screen jumps, view model calls and video playback. Every tap goes through
 * adapterListener, which logs a "home_rec_" event when fetchDetailFromType() is 1 or a
 * "home_focus_" event when it is 0, and then hands off to a helper here or in
 * BaseCommunityFragment. Subclasses supply the adapter, the RecyclerView, the detail navigation
 * and that type value. For video, autoPlay pauses a player that has scrolled out of view and
 * starts the first mostly visible video item. Start events come back over EventBus and are matched
 * to this fragment by its runtime class name.
 */
package com.uu.main.home

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.liteav.demo.play.controller.controler.StartPlayEvent
import com.tencent.liteav.demo.play.controller.controler.TXPlayer
import com.uu.common.base.BaseCommunityFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.CommentBean
import com.uu.common.bean.WorkBean
import com.uu.common.bean.main.ShareItem
import com.uu.common.bean.share.ShareResponse
import com.uu.common.extension.fetchVideoUrl
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.share.ShareUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AnalyseUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.PermissionTools
import com.uu.main.InstrumentActivity
import com.uu.main.R
import com.uu.main.ToReportActivity
import com.uu.main.callback.IClickListener
import com.uu.main.callback.IVideoAddCommentCallback
import com.uu.main.callback.OnShareItemClickListener
import com.uu.main.detail.comment.CommentFragment
import com.uu.main.detail.comment.CommentViewModel
import com.uu.main.detail.comment.WorkLikeFragment
import com.uu.main.dialog.ShareDialog
import com.uu.main.fragment.DownloadProgressFragment
import com.uu.main.fragment.HomeAddCommentFragment
import com.uu.main.ui.topic.TopicActivity
import com.uu.main.utils.TXPlayerManage
import com.uu.main.utils.WorkUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class FocusRecommendFragment : BaseCommunityFragment(), IVideoAddCommentCallback {
    companion object{
        /**
         * Prefix used in every log line of the auto-play and play-check code, so those messages
         * can be filtered together.
         */
        const val TAG="FocusRecommendFragment"
    }
    /**
     * Created on first access. It backs likes, follows, comment posting, comment upload and work
     * deletion, and each of those calls passes in success, network-error and token-refresh
     * callbacks.
     */
    private val modelCommon by lazy { getViewModel(CommentViewModel::class.java) }
    /**
     * Holds the row whose comment input was tapped last. It is set even when showAddComment
     * returns early because the user is not logged in.
     */
    var clickCommentHolder: BaseViewHolder?=null
    /**
     * Built once on the first share tap and reused after that. Its three listeners are bound again
     * on every open, so they always capture the work and position of the latest tap.
     */
    private var shareDialog: ShareDialog ?= null
    /**
     * Listener handed to the feed adapter. Any type value other than 0 or 1 skips the analytics
     * event, but the action itself still runs.
     */
    val adapterListener: IClickListener =object : IClickListener {
        override fun onLikeClick(workBean: WorkBean, position: Int) {
            if (fetchDetailFromType()==1){
                AnalyseUtils.onEvent("home_rec_like")
            }else if (fetchDetailFromType()==0){
                AnalyseUtils.onEvent("home_focus_like")
            }
            // The work is converted to the like bean that the shared handleLike expects, together
            // with this fragment's adapter and view model.
            handleLike(position,fetchAdapter(),WorkUtils.convertLikeBean(workBean),modelCommon)
        }

        override fun onGoToDetail(
            list: MutableList<WorkBean>?,
            wid: Long,
            trackId: String?,
            trackInfo: String?,
            fromSearch: Boolean
        ) {
            if (fetchDetailFromType()==1){
                AnalyseUtils.onEvent("home_rec_item")
            }else if (fetchDetailFromType()==0){
                AnalyseUtils.onEvent("home_focus_item")
            }
            onGoDetail(list,wid,trackId,trackInfo,fromSearch)
        }

        override fun onFocusClick(
            position: Int,
            head_url: String,
            nick: String,
            focusOperate: Boolean,
            author_id: Long
        ) {
            if (fetchDetailFromType()==1){
                AnalyseUtils.onEvent("home_rec_focus")
            }else if (fetchDetailFromType()==0){
                AnalyseUtils.onEvent("home_focus_focus")
            }
            handleFocus(position,head_url,nick,focusOperate,author_id)
        }

        override fun onCommentContentClick(workBean: WorkBean, commentBean: CommentBean) {
            // Opens the comment sheet with the hot comment's page_1 value as the comment id, where
            // the comment icon passes 0.
            showComment(workBean,commentBean.page_1)
            logD("onCommentContentClick onCommentContentClick onCommentContentClick")
            if (fetchDetailFromType()==1){
                AnalyseUtils.onEvent("home_rec_hot_comment")
            }else if (fetchDetailFromType()==0){
                AnalyseUtils.onEvent("home_focus_hot_comment")
            }
        }

        override fun onShareClick(workBean: WorkBean, position: Int) {
            // The share title receives the author name and the share text receives the work title.
            // Null author name, title or cover URL become empty strings, while the work type is
            // passed through unchanged.
            showMoreDialog(workBean.author_name,position,workBean,workBean.work_id,workBean.author_id,canDelete(workBean.author_id), canDownload(workBean.work_id), workBean.author_name?:"", workBean.title?:"", workBean.type, workBean.first_pic_url?:"")
        }

        override fun onCommentIconClick(workBean: WorkBean?, position: Int) {
            // The work must not be null here, because it is force-unwrapped. The sheet opens with
            // comment id 0.
            showComment(workBean!!,0)
        }

        override fun onGoTopic(topicId: Long) {
            TopicActivity.toTopic(requireContext(),topicId)
            if (fetchDetailFromType()==1){
                AnalyseUtils.onEvent("home_rec_topic")
            }else if (fetchDetailFromType()==0){
                AnalyseUtils.onEvent("home_focus_topic")
            }
        }

        override fun onPlayVideoClick(
            url: String,
            group: ViewGroup,
            showFull: Boolean,
            position: Int
        ) {
            // No analytics event here: the URL, container and position go straight to the player.
            playVideo(url,group,showFull,position)
        }

        override fun onMusicToolClick(idMusic: Long) {
            if (fetchDetailFromType()==1){
                AnalyseUtils.onEvent("home_rec_musictool")
            }else if (fetchDetailFromType()==0){
                AnalyseUtils.onEvent("home_focus_musictool")
            }
            InstrumentActivity.toInstrumentDetail(idMusic)
        }

        override fun onLikeWorkUserClick(workBean: WorkBean?) {
            // The liker list opens only for a non-null work, but the analytics event is logged in
            // both cases.
            if (workBean!=null){
                showLikeWorkUser(workBean.work_id,workBean.like_num)
            }
            if (fetchDetailFromType()==1){
                AnalyseUtils.onEvent("home_rec_like_person")
            }else if (fetchDetailFromType()==0){
                AnalyseUtils.onEvent("home_focus_like_person")
            }
        }

        override fun onInputContentClick(
            fast: Boolean,
            workBean: WorkBean,
            holder: BaseViewHolder
        ) {
            if (fetchDetailFromType()==1){
                if (fast){
                    AnalyseUtils.onEvent("home_rec_quick_reply")
                }else{
                    AnalyseUtils.onEvent("home_rec_input")
                }
            }else if (fetchDetailFromType()==0){
                if (fast){
                    AnalyseUtils.onEvent("home_focus_quick_reply")
                }else{
                    AnalyseUtils.onEvent("home_focus_input")
                }
            }
            // Analytics run before the login check inside showAddComment, so the event is counted
            // even when no dialog appears.
            showAddComment(fast,workBean)
            clickCommentHolder = holder
        }

        override fun onPlayVideoForbid(cover_iv: View) {
            // Hands the cover view to the base fragment's dialog instead of starting playback.
            showPhonePlayDialog(cover_iv)
        }

        override fun onPicClick(index: Int, picUrlList: ArrayList<String?>?) {
            // Opens the full-screen picture page through its route, starting at the given index in
            // the URL list.
            ARouter.getInstance()
                .build("/activity/pic_full")
                .withStringArrayList("pic_detail_url", picUrlList)
                .withInt("pic_index", index)
                .navigation()
        }

    }

    private fun handleFocus(
        position: Int,
        head_url: String,
        nick: String,
        focusOperate: Boolean,
        author_id: Long
    ) {
        // Thin wrapper that adds this fragment's adapter and view model to the shared follow
        // handler in the base class.
        handleListFocus(position,head_url,nick,focusOperate,author_id,fetchAdapter(),modelCommon)
    }

    /**
     * Send callback from the add-comment dialog. It goes through the same checks as any other
     * comment submission.
     */
    override fun onSendClick(content: String, mWorkBean: WorkBean?, mCommentBean: CommentBean?) {
        realAddComment(mCommentBean,mWorkBean,content)
    }

    /**
     * Must return the adapter currently bound to the list, because play-state lookups, removals
     * and like and follow updates all go through it.
     */
    abstract fun fetchAdapter(): BasePlayAdapter

    /**
     * Subclass decides how to open the detail screen for the given list and work id.
     */
    abstract fun onGoDetail(list: List<WorkBean>?, wid: Long, trackId: String?, trackInfo: String?, fromSearch: Boolean)

    /**
     * 1 selects the recommend analytics events and 0 selects the focus events. Any other value
     * logs none of them.
     */
    abstract fun fetchDetailFromType():Int

    /**
     * May return null, in which case autoPlay does nothing.
     */
    abstract fun fetchRecyclerView():RecyclerView?

    fun realAddComment(mCommentBean: CommentBean?, mWorkBean: WorkBean?, content: String){
        // A reply to an unverified comment stops with an alert, and a comment with an empty id
        // stops silently. For example, a CommentBean with is_verify false never reaches the upload
        // or the add call.
        if (mCommentBean != null) {
            if (!mCommentBean.is_verify) {
                AlertTools.alert(getStrings(R.string.comment_verifying))
                return
            }
            if (TextUtils.isEmpty(mCommentBean.id)) {
                return
            }
        }
        if (mWorkBean != null) {
            // The upload runs only for a non-null work, while addComment is still called with a
            // null work.
            modelCommon.uploadRecommendComment(mWorkBean)
        }
        addComment(mWorkBean, mCommentBean, content)
    }

    /**
     * Nothing is done with the text, work or comment when the add-comment dialog closes.
     */
    override fun onDialogDismiss(
        content: String,
        mWorkBean: WorkBean?,
        mCommentBean: CommentBean?
    ) {

    }

    /**
     * Each retry from the network-error or token-refresh dialog calls this method again with the
     * same arguments, so a user can repeat the request as many times as they accept the dialog.
     */
    internal fun addComment(workBean: WorkBean?, commentBean: CommentBean?, content: String) {
        modelCommon.addComment(workBean,commentBean,content,{
            AlertTools.alert(getStrings(R.string.comment_success))
        },{
            showNetErrorDialog(it){
                addComment(workBean, commentBean, content)
            }
        },{
            showRefreshTokenDialog{
                addComment(workBean, commentBean, content)
            }
        })
    }

    private fun canDelete(authorId: Long): Boolean {
        // True only when a user is logged in and that user's uid equals the work's author id.
        // Otherwise the menu offers report instead of delete.
        return (LoginUtils.login() && LoginUtils.getUid() == authorId)
    }

    private fun canDownload(workId:Long):Boolean{
        // A logged-out user gets false here without WorkUtils being consulted.
        return if (LoginUtils.login()) WorkUtils.fetchTypeVideo(workId) else false
    }

    /**
     * The loading dialog is dismissed on all three outcomes before anything else happens. On
     * success the row is removed by the position captured when the menu opened, so that position
     * must still refer to the same row.
     */
    internal fun deleteWork(workId:Long, position: Int) {
        showLoadingDialog()
        modelCommon.deleteWork(workId,{
            dismissLoadingDialog()
            fetchAdapter().removeAt(position)
        },{
            dismissLoadingDialog()
            showNetErrorDialog(it){
                deleteWork(workId,position)
            }
        },{
            dismissLoadingDialog()
            showRefreshTokenDialog{
                deleteWork(workId,position)
            }
        })
    }
    /**
     * 检测当前已经在播放的view
     */
    private fun checkHolderPlaying(
        holder: BaseViewHolder?,
        playingViewHolder: BaseViewHolder?,
        player_rl: RelativeLayout?
    ):Boolean{
        // Returns true only when holder is the adapter's current playing holder and the first
        // child of its player container is a TXPlayer reporting play state 1 or 3.
        if (playingViewHolder==null){
            return false
        }
        if (holder != playingViewHolder) {
            return false
        }
        if (player_rl==null){
            return false
        }
        if (player_rl.childCount<=0){
            return false
        }
        val childAt = player_rl.getChildAt(0)
        // Any other first child, or a TXPlayer in another state, yields false.
        if (childAt is TXPlayer){
            //已经生成了播放view
            if (childAt.getPlayState()==1 || childAt.getPlayState()==3){
                return true
            }
        }else{
            return false
        }
        return false
    }

    /**
     * Unlike checkHolderPlaying, this checks only whether a TXPlayer has been inserted into the
     * container and ignores its state.
     */
    private fun checkPlaying(player_rl: RelativeLayout?):Boolean{
        if (player_rl==null){
            logD("$TAG,checkStopPlayingView player_rl == null")
            return false
        }
        if (player_rl.childCount<=0){
            logD("$TAG,player_rl.childCount <= 0")
            return false
        }
        val childAt = player_rl.getChildAt(0)
        if (childAt is TXPlayer){
            //已经生成了播放view
            return true
        }else{
           return false
        }
    }

    /**
     * 检测播放的view是否已经在屏幕上不显示了，关掉视频
     */
    private fun checkStopPlayingView(){
        // Runs at the start of autoPlay, so a video scrolled out of view is paused before another
        // one is picked.
        val playingViewHolder = fetchAdapter().fetchCurrentPlayVideoVH()
        if (playingViewHolder==null){
            logD("$TAG,checkStopPlayingView 当前不在播放状态")
            return
        }
        val play_total_cv = playingViewHolder.getViewOrNull<CardView>(R.id.play_total_cv)
        val player_rl = playingViewHolder.getViewOrNull<RelativeLayout>(R.id.player_rl)
        if (play_total_cv==null){
            logD("$TAG,checkStopPlayingView play_total_cv == null")
            return
        }
        // getLocalVisibleRect fills rect with the visible part of the card in its own coordinates.
        // The test below treats a negative edge, or a top beyond the card height, as fully
        // scrolled away.
        val viewHeight= play_total_cv.getHeight()
        val rect = Rect()
        //用于计算view在父view的位置
        play_total_cv.getLocalVisibleRect(rect)
        val playedBottom = rect.bottom
        val playedTop = rect.top
        logD("$TAG,checkStopPlayingView rect.bottom=$playedBottom,rect.top=$playedTop")
        if (playedBottom<0 || playedTop<0 || playedTop>viewHeight){
            //如果已经滑动到上下看不见的状态了，关掉
            val playing=checkPlaying(player_rl)
            if (playing){
                // Pausing and resetting the UI happen only when a TXPlayer exists in the
                // container. A holder without one is left as it is.
                fetchAdapter().pauseVideoAndResetUi(playingViewHolder)
            }
        }
    }

    fun autoPlay() {
        // Without a RecyclerView the whole scan is skipped, including the stop check.
        val recycler= fetchRecyclerView()?:return
        logD("$TAG ,autoPlay 打开了自动播放逻辑，执行")
        checkStopPlayingView()
        // A null layout manager ends the scan after the stop check has already run.
        val layoutManager = recycler.getLayoutManager() as LinearLayoutManager? ?: return
        //获取第一个可见view的位置
        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
        //获取最后一个可见view的位置
        val lastItemPosition = layoutManager.findLastVisibleItemPosition()
        // An empty list yields RecyclerView.NO_POSITION (-1) for both ends. The one pass then
        // finds no holder and continues.
        for (index in firstItemPosition..lastItemPosition) {
            //根据位置得到view
            logD("$TAG index =$index")
            val holderOld = recycler.findViewHolderForAdapterPosition(index)
            if (holderOld==null){
                logD("$TAG holder == null")
                continue
            }
            if (holderOld !is BaseViewHolder){
                logD("$TAG !is BaseViewHolder")
                continue
            }
            val holder = holderOld
            val itemViewType = holder.itemViewType
            // 3 and 4 are the video item types
            if (itemViewType== 3 || itemViewType== 4){
                val play_total_cv = holder.getViewOrNull<CardView>(R.id.play_total_cv)
                val player_rl = holder.getViewOrNull<RelativeLayout>(R.id.player_rl)
                val play_iv = holder.getViewOrNull<ImageView>(R.id.play_iv)
                if (play_total_cv==null){
                    logD("$TAG play_total_cv == null")
                    continue
                }
                val viewHeight= play_total_cv.getHeight()
                //之前正在播放的item的holder
                val playingViewHolder = fetchAdapter().fetchCurrentPlayVideoVH()
                val rect = Rect()
                //用于计算view在父view的位置
                play_total_cv.getLocalVisibleRect(rect)
                val playedBottom = rect.bottom
                val playedTop = rect.top
                logD("$TAG rect.bottom=$playedBottom,rect.top=$playedTop,viewHeight=$viewHeight")
                // Items scrolled off-screen are skipped instead of ending the loop, so a later
                // visible video can still be picked.
                if (playedBottom<0 || playedTop<0 || playedTop>viewHeight){
                    continue
                }
                val heightLeft = playedBottom - playedTop
                // Worked example: a 600 px card showing top 150 to bottom 600 leaves 450, which is
                // at least 400 (two thirds), so it qualifies. With top at 250 only 350 is left and
                // the item is skipped.
                val realHeight = viewHeight * (2f / 3)
                logD("$TAG heightLeft=$heightLeft,realHeight=$realHeight")
                if (heightLeft<realHeight){
                    continue
                }
                //检测当前已经在播放的view
                val alreadyPlaying=checkHolderPlaying(holder,playingViewHolder,player_rl)
                // When this card is already the one playing, it is left alone and no second start
                // is issued.
                if (alreadyPlaying){
                    logD("$TAG 当前就是正在播放的item")
                }else{
                    //当前不在播放状态,执行播放
                    logD("$TAG 当前不在播放状态,执行播放")
                    // Playback starts by clicking the play button, which goes through the
                    // adapter's normal play path. It happens only while the fragment is resumed,
                    // and nothing happens when play_iv is null.
                    if (isResumedFlag()){
                        play_iv?.performClick()
                    }
                }
                // The loop stops at the first video item that passes the visibility test, whether
                // or not it started. So at most one video is acted on per call.
                break
            }else{
                // Non-video rows are only logged and the scan goes on to the next position.
                logD("$TAG itemViewType =$itemViewType")
            }
        }
    }

    private fun showMoreDialog(
        userName:String?,
        position: Int,
        workBean: WorkBean,
        workId: Long,
        authorId: Long,
        canDelete: Boolean,
        canDownload: Boolean,
        title: String,
        text: String,
        type: Int,
        imageUrl: String
    ) {
        // The dialog needs a Context, so it is created on demand from requireContext.
        if(shareDialog == null) {
            shareDialog = ShareDialog(requireContext())
        }
        shareDialog?.apply {
            // Own works get delete, which asks for confirmation first. Any other work opens the
            // report screen with the author's uid as toUid.
            setAction(canDelete,canDownload,object:OnNoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    shareDialog?.dismiss()
                    if (canDelete){
                        showDeleteConfirm(workId,position)
                    }else {
                        val intent = Intent(requireContext(), ToReportActivity::class.java)
                        intent.putExtra("toUid", authorId)
                        requireContext().startActivity(intent)
                    }
                }
            },
            object:OnNoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    shareDialog?.dismiss()
                    if (fetchDetailFromType()==1){
                        AnalyseUtils.onEvent("home_rec_download")
                    }else if (fetchDetailFromType()==0){
                        AnalyseUtils.onEvent("home_focus_download")
                    }
                    // An empty URL ends the download silently, and only URLs ending in ".m3u8" go
                    // further. For example, ".../v.m3u8" becomes ".../v.mp4", and any other URL
                    // does nothing.
                    val url=fetchVideoUrl(workBean)
                    if (TextUtils.isEmpty(url)) {
                        return
                    }
                    //如果url是m3u8格式的
                    if (url!!.endsWith(".m3u8")){
                        // Storage read and write permissions are requested together, and the
                        // callback gets a single granted flag. Denial shows an alert instead of
                        // the download.
                        PermissionTools.checkPermissionFragment(this@FocusRecommendFragment,{
                            if (it){
                                showDownloadVideoFragment(userName,url.substringBeforeLast(".m3u8")+".mp4")
                            }else{
                                AlertTools.alert(getString(R.string.no_storage_permission))
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
            },object : OnShareItemClickListener {
                override fun onShareItemClick(item: ShareItem) {
                    if (fetchDetailFromType()==1){
                        AnalyseUtils.onEvent("home_rec_share")
                    }else if (fetchDetailFromType()==0){
                        AnalyseUtils.onEvent("home_focus_share")
                    }
                    // The share payload is built from values captured when the menu opened, and
                    // item.name selects the target passed to ShareUtils.
                    val response = ShareResponse()
                    response.id = workId
                    response.title = title
                    response.text = text
                    response.type = type
                    response.imageUrl = imageUrl
                    ShareUtils.shareDetail(item.name, response)
                    shareDialog?.dismiss()
                }
            })
        }
        //分享
        if (shareDialog?.isShowing == false) {
            // Shown only when the dialog exists and is not already visible, so a repeated tap does
            // not open it twice.
            shareDialog?.show()
        }
    }

    fun showDeleteConfirm(workId:Long, position: Int) {
        // Cancel only closes the dialog. Confirm closes it and then starts deleteWork with the
        // same id and position.
        showErrorDialog2(getStrings(R.string.delete_tips), getStrings(R.string.cancel),object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
            }
        },getStrings(R.string.confirm),object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
                deleteWork(workId,position)
            }
        },1)
    }

    fun showDownloadVideoFragment(userName: String?, url:String){
        // Any dialog still held under this tag is removed first, with state loss allowed so the
        // removal does not throw after state has been saved. Only one download dialog is then
        // shown under this tag.
        val oldFragment = childFragmentManager.findFragmentByTag("fragment_download_video")
        if (oldFragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(oldFragment).commitAllowingStateLoss()
        }
        val fragment = DownloadProgressFragment.newInstance(userName,url)
        fragment.show(childFragmentManager, "fragment_download_video")
    }

    fun showAddComment(fast: Boolean, workBean: WorkBean) {
        // Logged-out users get no dialog, and checkLogin decides what they see instead.
        if (!LoginUtils.checkLogin()) {
            return
        }
        val oldFragment = childFragmentManager.findFragmentByTag("fragment_home_comment_add")
        if (oldFragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(oldFragment).commitAllowingStateLoss()
        }
        // Opens with no comment to reply to, so a send from it reaches realAddComment with a null
        // CommentBean.
        val fragment = HomeAddCommentFragment.newInstance(null, workBean, null,fast)
        fragment.show(childFragmentManager, "fragment_home_comment_add")
    }

    fun showComment(workBean: WorkBean,cid:Long) {
        // Same replace-then-show pattern under its own tag. cid is 0 from the comment icon and the
        // hot comment's page_1 from a content tap.
        val oldFragment = childFragmentManager.findFragmentByTag("fragment_comment")
        if (oldFragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(oldFragment).commitAllowingStateLoss()
        }
        val fragment = CommentFragment.newInstance(workBean,cid)
        fragment.show(childFragmentManager, "fragment_comment")
    }

    private fun showLikeWorkUser(wid:Long,likeNum:Int) {
        val oldFragment = childFragmentManager.findFragmentByTag("fragment_like_work_user")
        if (oldFragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(oldFragment).commitAllowingStateLoss()
        }
        // The like count is passed along with the work id when the liker list opens.
        val fragment = WorkLikeFragment.newInstance(wid,likeNum)
        fragment.show(childFragmentManager, "fragment_like_work_user")
    }

    override fun onPause() {
        super.onPause()
        // The adapter resets its playing item before the player is paused, and a null player is
        // skipped.
        fetchAdapter().pausePlayingVideoReset()
        val player = TXPlayerManage.INSTANCE.fetchPlayer(requireContext())
        player?.onPause()
    }

    override fun isEventBusEnabled(): Boolean {
        // Enables EventBus registration in the base class, which onStartPlayEvent needs in order
        // to receive events.
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartPlayEvent(event: StartPlayEvent) {
        // Events without a source, or from another class, are dropped. The source must equal the
        // runtime simple class name that playVideo sends, so each subclass handles only its own
        // starts.
        if (TextUtils.isEmpty(event.from)){
            return
        }
        if (event.from!=this::class.java.simpleName){
            return
        }
        // Events arriving while the fragment is not added, or is detached, are ignored so the
        // adapter is not touched.
        if (!isAdded || isDetached){
            return
        }
        val position = event.position
        fetchAdapter().onStartPlay(position)
    }

    private fun playVideo(url: String, group: ViewGroup, showFull: Boolean, position: Int) {
        // The runtime class name and the position go to the player so that the resulting
        // StartPlayEvent can be routed back here. When fetchPlayer returns null, nothing plays.
        val player = TXPlayerManage.INSTANCE.fetchPlayer(requireContext())
        player?.play(url,"",group,showFull,this::class.java.simpleName,position)
    }

}
