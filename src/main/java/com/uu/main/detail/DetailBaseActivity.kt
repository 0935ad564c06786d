/*
 * Base activity for a work-detail screen. It reads the work id and tracking extras from the
 * intent, loads the work through a view model picked by the concrete subclass, wires up the head
 * bar and comment area, and then passes the first source URL to the subclass's initUi. Adding a
 * comment, deleting a comment and deleting the work all follow one pattern: show loading, call the
 * model with success, network-error and token-error lambdas, and have each error dialog re-run the
 * same call. Each dialog fragment is replaced by tag, so only one of each kind is shown at a time.
 * On every stop, the like/collect state from the comment view is posted on EventBus with the
 * caller's fromwhat and position.
 */
package com.uu.main.detail

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver

import androidx.lifecycle.Observer

import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AppUtils
import com.uu.common.utils.LogCat
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.bean.CommentBean
import com.uu.main.bean.DeleteData
import com.uu.main.bean.WorkBean
import com.uu.main.bean.event.BandWorkEvent
import com.uu.main.bean.event.MyWorkRefreshEvent
import com.uu.common.bean.LikeRequest
import com.uu.main.callback.DetailDeleteCallback
import com.uu.main.callback.IAddCommentCallback
import com.uu.main.callback.IDeleteCommentCallback
import com.uu.main.callback.IDetailFocusListener
import com.uu.main.fragment.AddCommentFragment
import com.uu.main.setting.DetailMoreFragment
import com.uu.main.track.TrackUtils
import com.uu.main.utils.KeyboardUtil
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.CommentView
import com.uu.main.widget.DetailFocusView
import com.uu.main.widget.ICommentCallback

import org.greenrobot.eventbus.EventBus

/**
 * 作品详情基类
 */
abstract class DetailBaseActivity : BaseActivity(), IAddCommentCallback, IDeleteCommentCallback,
        DetailDeleteCallback, KeyboardUtil.OnSoftKeyboardChangeListener {

    /**
     * Resolved on first access, which happens in initView through registerObserver; the concrete
     * subclass type decides which view model comes back (see fetchModel).
     */
    val model by lazy {
        fetchModel()
    }

    /*
     * onStop时回传的 fromwhat 和 position
     */
    private var mFromWhat: Int = -1
    /**
     * Read from the key_from_position extra, default -1, and copied into the like/collect event in
     * onStop together with mFromWhat.
     */
    private var mFromPosition = -1
    /**
     * 1 is both the starting value and the intent default; initView passes it to doAddWatch.
     */
    private var mEnterType = 1
    private var mCoverUrl: String? = null
    // 页面停留时长埋点用
    private var mTrackId: String? = null
    private var mTrackInfo: String? = null

    /**
     * Stays 0 when the extra is missing; initView stops early for any value <= 0, so nothing is
     * fetched and commentView stays null.
     */
    private var mWorkId: Long = 0L
    private var headView: DetailFocusView? = null
    private var commentView: CommentView? = null
    /**
     * The stay timer starts in initView and again in onResume, and ends in onPause with mTrackId,
     * mTrackInfo and mWorkId.
     */
    private val tractUtils by lazy {
        TrackUtils()
    }


    /**
     * 关注回调
     */
    private fun setOnFocusClick(function: () -> Unit) {
        // commentView is null until initView passes its id check, so a callback set before then is
        // dropped.
        commentView?.setOnFocusClick(function)
    }

    abstract fun initUi(workBean: WorkBean, url: String)

    /**
     * 添加评论
     */
    internal fun addComment(workBean: WorkBean?, parentCommentBean: CommentBean?, content: String) {
        showLoading()
        model.addComment(workBean, parentCommentBean, content, {
            hideLoading()
            getCommentView()?.addCommentSuccess(it)
        }, {
            hideLoading()
            // The retry calls addComment again with the same arguments, so loading is shown again
            // and the whole request repeats.
            showNetErrorDialog(it) {
                addComment(workBean, parentCommentBean, content)
            }
        }, {
            hideLoading()
            showRefreshTokenDialog {
                addComment(workBean, parentCommentBean, content)
            }
        })
    }

    private fun canDelete(userId: Long): Boolean {
        // True only for a logged-in user whose uid equals the given id; the head view's more-click
        // passes realUserId here.
        return LoginUtils.login() && LoginUtils.getUid() == userId
    }

    /**
     * 删除评论回复
     */
    internal fun deleteComment(deleteData: DeleteData) {
        showLoading()
        model.deleteComment(deleteData, {
            hideLoading()
            handleDeleteResult(deleteData)
        }, {
            hideLoading()
            showNetErrorDialog(it) {
                deleteComment(deleteData)
            }
        }, {
            hideLoading()
            showRefreshTokenDialog {
                deleteComment(deleteData)
            }
        })
    }

    /**
     * 删除作品
     */
    internal fun deleteWork(workId: Long) {
        showLoading()
        model.deleteWork(workId, {
            hideLoading()
            // After a successful delete, both refresh events are posted before the screen closes,
            // so other screens can update.
            EventBus.getDefault().post(MyWorkRefreshEvent(null, true))
            EventBus.getDefault().post(BandWorkEvent())
            finish()
        }, {
            hideLoading()
            showNetErrorDialog(it) {
                deleteWork(workId)
            }
        }, {
            hideLoading()
            showRefreshTokenDialog {
                deleteWork(workId)
            }
        })
    }

    private fun dismissAddComment() {
        // Same tag that showAddComment uses, so this finds the dialog opened there.
        val commentFragment = supportFragmentManager.findFragmentByTag("fragment_comment_add")
        if (commentFragment != null && commentFragment is AddCommentFragment) {
            commentFragment.dismiss()
        }
    }

    /**
     * 获取作品详情
     */
    private fun fetchDetail() {
        showLoading()
        model.fetchData(mWorkId, {
            hideLoading()
            handleData(it)
        }, {
            hideLoading()
            // Error code "422" is treated as a missing work: the dialog's confirm closes the
            // screen and offers no retry. Any other error gets a retry dialog.
            if (TextUtils.equals(it, "422")) {
                //作品不存在
                showErrorDialog(AppUtils.getLocalStr(R.string.work_not_found),
                        AppUtils.getLocalStr(R.string.confirm), object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        hideErrorDialog()
                        finish()
                    }
                })
            } else {
                showNetErrorDialog(it) {
                    fetchDetail()
                }
            }
        }, {
            hideLoading()
            showRefreshTokenDialog {
                fetchDetail()
            }
        })
    }

    private fun fetchModel(): DetailBaseModel {
        // Music and picture subclasses get their own view models; any other subclass falls through
        // to VideoDetailViewModel.
        return when {
            this is MusicDetailActivity -> {
                getViewModel(MusicDetailViewModel::class.java)
            }
            this is PicDetailActivity -> {
                getViewModel(PicViewModel::class.java)
            }
            else -> {
                getViewModel(VideoDetailViewModel::class.java)
            }
        }
    }

    private fun handleData(sourceBean: WorkBean) {
        //处理图片数据
        val bean = WorkUtils.handlePic(sourceBean, true)
        // From here on the processed bean is used, not sourceBean.
        showActivity()
        val source = bean.source_url_list
        // isVertical is true for every subclass except PicDetailActivity.
        initCommentData(bean, this !is PicDetailActivity)
        initHeadInfo(bean)
        // source_url_list must be non-null and non-empty: !! throws on null and [0] throws on an
        // empty list.
        initUi(bean, source!![0])
    }

    private fun handleDeleteResult(deleteData: DeleteData) {
        commentView?.deleteSuccess(deleteData)
    }

    open fun collectChange(collect: Boolean, collectNum: Int) {
    }

    /**
     * 详情评论区域
     */
    private fun initCommentData(workBean: WorkBean, isVertical: Boolean) {
        // Routes comment-view events: add and reply open the input dialog, like/collect changes go
        // to the open hooks, like clicks go to the model, and long presses open the delete dialog.
        commentView?.initData(isVertical, workBean, object : ICommentCallback {
            override fun onAddComment(workBean: WorkBean) {
                showAddComment(workBean, null)
            }

            override fun onCollectChange(collect: Boolean, collectNum: Int) {
                this@DetailBaseActivity.collectChange(collect, collectNum)
            }

            override fun onContentClick(workBean: WorkBean, commentBean: CommentBean, position: Int) {
                // Stores the tapped list position on the comment bean itself, which then reaches
                // the dialog as the parent comment.
                commentBean.toAddReplyCommentPosition = position
                showAddComment(workBean, commentBean)
            }

            override fun onLikeChange(like: Boolean, likeNum: Int) {
                this@DetailBaseActivity.likeChange(like, likeNum)
            }

            override fun onLikeClick(request: LikeRequest, page1pos: Int, page2pos: Int, likeOperate: Boolean) {
                model.addOrCancelLikeCommentDetail(request, page1pos, page2pos, likeOperate)
            }

            override fun onLongClickComment(position: Int, commentBean: CommentBean) {
                // Builds the DeleteData for a long-pressed top-level comment with fixed -1 and -1L
                // arguments; replies arrive with a DeleteData already built.
                showDelete(DeleteData(position, -1, commentBean.page_1, -1L, commentBean.work_id, commentBean.messageId))
            }

            override fun onLongClickReply(deleteData: DeleteData) {
                showDelete(deleteData)
            }

        })
    }

    open fun likeChange(like: Boolean, likeNum: Int) {
    }

    private fun initHeadInfo(workBean: WorkBean) {
        // Looks up head_view again instead of using headView. This runs only after a successful
        // fetch.
        val view = findViewById<DetailFocusView>(R.id.head_view)
        view.initData(workBean.author_head_url, workBean.author_name, workBean.is_focus(),
                workBean.author_id, workBean.sub_author_id, workBean.work_id)
        view.setListener(object : DetailFocusView.IClickListener {
            override fun onBackClick() {
                finish()
            }

            override fun onMoreClick(workId: Long, realUserId: Long) {
                // The more menu gets a flag telling it whether the current user may delete this
                // work.
                showDeleteWork(workId, canDelete(realUserId))
            }

        })
    }

    override fun getLayoutId(): Int {
        return 0
    }

    private var mOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    abstract fun showActivity()

    override fun cancelClick(type: Int) {
        super.cancelClick(type)
        // Type 1 also closes the screen after the base handling.
        if (type == 1) {//返回
            finish()
        }
    }

    private fun registerObserver() {
        // Guard keeps a second observer from being added while one is already active.
        if (!model.likeLiveDataDetail.hasActiveObservers()) {
            model.likeLiveDataDetail.observe(this, Observer {
                // Null values are ignored, and successful results do nothing here; only failures
                // reach onLikeFailed, and a token error also triggers showTokenError.
                it ?: return@Observer
                if (!it.success) {
                    if (it.tokenError) {
                        showTokenError()
                    }
                    getCommentView()?.onLikeFailed(it)
                }
            })
        }
    }

    protected fun getCommentView() = commentView

    override fun initView() {
        super.initView()
        overridePendingTransition(0, 0)
        // Each extra falls back to the same default whether the intent or the key is missing.
        mWorkId = intent?.getLongExtra("key_work_id", 0) ?: 0
        mEnterType = intent?.getIntExtra("key_detail_search", 1)
                ?: 1
        mFromWhat = intent?.getIntExtra("key_from_what", -1) ?: -1
        mFromPosition = intent?.getIntExtra("key_from_position", -1) ?: -1
        // 封面一进来就带过来
        mCoverUrl = intent?.getStringExtra("cover_url")
        mTrackId = intent?.getStringExtra("track_id")
        mTrackInfo = intent?.getStringExtra("track_info")
        if (mWorkId <= 0) {
            return
        }
        commentView = findViewById(R.id.comment_view)
        headView = findViewById(R.id.head_view)
        // The like observer is registered before fetchDetail, so like results produced after the
        // fetch are not missed.
        registerObserver()
        fetchDetail()
        // 添加浏览记录
        model.doAddWatch(mEnterType, mWorkId)
        tractUtils.startRecStay()
        // 键盘收起时关闭评论输入框
        mOnGlobalLayoutListener = KeyboardUtil.observeSoftKeyboard(this, this)
        setOnFocusClick {
            headView?.focusClick()
        }
        /** 关注监听回调 */
        headView?.setListenerFocus(object : IDetailFocusListener {
            override fun onFocusResult(focusState: Boolean) {
                getCommentView()?.setFocusResult(focusState)
            }
        })
    }

    override fun onShare(workId: Long) {
    }

    protected fun showAddComment(workBean: WorkBean, parentCommentBean: CommentBean?) {
        // Returns without opening the dialog when checkLogin reports not logged in.
        if (!LoginUtils.checkLogin()) {
            return
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag("fragment_comment_add")
        // Any existing dialog with the same tag is removed in the same transaction that shows the
        // new one, and the transaction goes on the back stack.
        if (prev != null) {
            transaction.remove(prev)
        }
        transaction.addToBackStack(null)
        val dialog = AddCommentFragment.newInstance(workBean, parentCommentBean)
        dialog.show(transaction, "fragment_comment_add")
    }

    private fun showDelete(deleteData: DeleteData) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag("fragment_comment_reply")
        if (prev != null) {
            transaction.remove(prev)
        }
        transaction.addToBackStack(null)
        val dialog = DeleteCommentFragment.newInstance(deleteData)
        dialog.show(transaction, "fragment_comment_reply")
    }

    private fun showDeleteConfirm(workId: Long) {
        showConfirmDialog(AppUtils.getLocalStr(R.string.delete_tips), AppUtils.getLocalStr(R.string.cancel), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                hideErrorDialog()
            }
        }, AppUtils.getLocalStr(R.string.confirm), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                hideErrorDialog()
                deleteWork(workId)
            }
        }, 1)
    }

    private fun showDeleteWork(workId: Long, canDelete: Boolean) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag("fragment_work_delete")
        if (prev != null) {
            transaction.remove(prev)
        }
        transaction.addToBackStack(null)
        val dialog = DetailMoreFragment.newInstance(workId, canDelete)
        dialog.show(supportFragmentManager, "fragment_work_delete")
    }

    override fun onDeleteComment(deleteData: DeleteData?) {
        // A null DeleteData is ignored.
        if (deleteData == null) {
            return
        }
        deleteComment(deleteData)
    }

    override fun onDeleteWork(workId: Long) {
        // Deleting the work first goes through a confirm dialog; only its confirm button calls
        // deleteWork.
        showDeleteConfirm(workId)
    }


    override fun onDestroy() {
        KeyboardUtil.removeSoftKeyboardObserver(this, mOnGlobalLayoutListener)
        super.onDestroy()
    }

    override fun onDialogClose(commentContent: String, mWorkBean: WorkBean?, mParentCommentBean: CommentBean?) {
        // A reply to a parent comment that is not yet verified shows a notice and sends nothing. A
        // reply to a parent with an empty id also sends nothing. Top-level comments (null parent)
        // always go through.
        if (mParentCommentBean != null && !mParentCommentBean.isVerify) {
            //评论审核中
            AlertTools.alert(AppUtils.getLocalStr(R.string.comment_verifying))
            return
        } else if (mParentCommentBean != null && TextUtils.isEmpty(mParentCommentBean.id)) {
            return
        }
        if (mWorkBean != null) {
            // Called before addComment, and only when a work bean is present.
            model.uploadRecommendComment(mWorkBean)
        }
        addComment(mWorkBean, mParentCommentBean, commentContent)
    }

    protected fun getCoverUrl() = mCoverUrl

    override fun onPause() {
        super.onPause()
        // 埋点页面等待时长
        tractUtils.endRecStay(mTrackId, mTrackInfo, mWorkId)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the timer with true on every resume, while initView calls it with no argument.
        tractUtils.startRecStay(true)
    }

    override fun onSoftKeyBoardChange(softKeyboardHeight: Int, visible: Boolean) {
        LogCat.d("DetailBaseActivity," +
                "onSoftKeyBoardChange() called with: " + "softKeyboardHeight = [" + softKeyboardHeight
                + "], visible = [" + visible + "]")
        // When the keyboard hides, any open add-comment dialog is dismissed.
        if (!visible) {
            dismissAddComment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Posts nothing when commentView is null or fetchLikeCollect returns null.
        val likeCollectEvent = commentView?.fetchLikeCollect() ?: return
        likeCollectEvent.from = mFromWhat
        likeCollectEvent.position = mFromPosition
        LogCat.d("DetailBaseActivity " +
                "onDestroy,EventBus,from=" + likeCollectEvent.from + ",position=" + likeCollectEvent.position
                + ",like=" + likeCollectEvent.like + ",likeNum=" + likeCollectEvent.likeNum + ",collect=" + likeCollectEvent.collect)
        // Sent on every stop, not only when finishing, so the list page receives the state each
        // time the screen goes to the background.
        EventBus.getDefault().post(likeCollectEvent)
    }


}
