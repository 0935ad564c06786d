/*
 * Shows a work's comments in a bottom dialog, with nested replies, and applies add, delete and
 * like results to the visible rows by position instead of reloading the list. onViewCreated calls
 * initUI. That reads the arguments, wires the header, swipe-to-close and input bar, then requests
 * the first page. Later pages come from the adapter's load-more hook. page1 and page2 are shared
 * state: when both are zero the lazy model resolves to CommentViewModel, otherwise to
 * CommentViewMsgModel, and first-page rows get a delayed background mark. Compose and delete
 * dialogs report back through the two callback interfaces, and their results reach
 * addCommentSuccess, deleteSuccess and onLikeFailed.
 */
package com.uu.main.detail.comment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.billy.android.swipe.SmartSwipe
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.consumer.TranslucentSlidingConsumer
import com.billy.android.swipe.listener.SimpleSwipeListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.BaseDialogFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.CommentBean
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.ReplyBean
import com.uu.common.bean.WorkBean
import com.uu.common.extension.deviceHeight
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.extension.numConvert
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.bean.AddCommentSuccess
import com.uu.main.bean.DeleteData
import com.uu.main.bean.live.FocusLikeResultWrap
import com.uu.main.callback.IDeleteCommentCallback
import com.uu.main.callback.IVideoAddCommentCallback
import com.uu.main.detail.DeleteCommentFragment
import com.uu.main.fragment.AddVideoCommentFragment
import com.uu.main.fragment.HomeAddCommentFragment
import com.uu.main.widget.ICommentListener
import com.uu.main.widget.InputCommentView
import com.uu.main.widget.ReplyAdapter
import com.uu.main.widget.VideoCommentAdapter

/**
 * 评论页面的fragment
 */
class CommentFragment : BaseDialogFragment(), IDeleteCommentCallback, IVideoAddCommentCallback {

    companion object {
        const val TAG = "CommentFragment"

        /**
         * @param workBean 作品bean
         * @param cid      当前点击的评论id
         */
        fun newInstance(
            workBean: WorkBean,
            cid: Long, page1: Long = 0L, page2: Long = 0L
        ): CommentFragment {
            val fragment = CommentFragment()
            // These keys must match the ones initUI reads. page1 and page2 default to 0, which
            // makes checkCommonModel true and selects CommentViewModel.
            fragment.arguments = bundleOf(
                "key_work_bean" to workBean,
                "key_click_comment_id" to cid,
                "key_page_1" to page1,
                "key_page_2" to page2
            )
            return fragment
        }

    }

    /**
     * Id of the tapped comment. It is sent only with the first request; load-more requests pass 0.
     */
    private var cid: Long = 0L
    /**
     * page1 and page2 are read from the arguments in initUI. If either is nonzero, the message
     * model is used and the first page gets a background mark after a delay.
     */
    private var page1: Long = 0L
    private var page2: Long = 0L
    /**
     * Stays null if the argument is missing. In that case initUI returns before any view is wired.
     * onLoadMoreCommentT dereferences it with !!.
     */
    private var mWorkBean: WorkBean? = null

    /**
     * Created only when the first page arrives, in initUi. Until then every adapter?. call in this
     * class does nothing.
     */
    private var adapter: VideoCommentAdapter? = null

    /**
     * 初始化评论数据
     */
    private fun initUI() {
        logD("CommentFragment initUI")
        // The arguments must be read before anything touches model, because the lazy model reads
        // page1 and page2 on first access and keeps that choice.
        arguments?.let {
            mWorkBean = it.getParcelable("key_work_bean")
            cid = it.getLong("key_click_comment_id")
            page1 = it.getLong("key_page_1")
            page2 = it.getLong("key_page_2")
        }
        // Without a work bean nothing is set up and no request is made.
        val b = mWorkBean ?: return
        initView()
        initData(b)
        // The first request carries the tapped cid and the page ids. Because isFirst is true, a
        // loading dialog is shown.
        requestData(cid, true, b, page1, page2)
    }


    /**
     * 添加评论,回复
     */
    private fun addComment(workBean: WorkBean?, commentBean: CommentBean?, content: String) {
        // On success the result goes to addCommentSuccess. The network-error and token dialogs
        // both retry the same call with the same arguments.
        model.addComment(workBean, commentBean, content, {
            addCommentSuccess(it)
        }, {
            showNetErrorDialog(it) {
                addComment(workBean, commentBean, content)
            }
        }, {
            showRefreshTokenDialog {
                addComment(workBean, commentBean, content)
            }
        })
    }

    /**
     * data.position is -1 for a new top-level comment. Any other value is the index of the root
     * comment that received the reply.
     */
    private fun addCommentSuccess(data: AddCommentSuccess) {
        clearBottom()
        AlertTools.alert(getStrings(R.string.comment_success))
        val srcRootPosition = data.position
        // The top-level comment is built locally from login data and the returned message id.
        // is_verify is false, so realAddComment refuses replies to it and alerts
        // comment_verifying.
        if (srcRootPosition == -1) {
            val c = CommentBean()
            c.comment_content = data.content
            c.author_head_url = LoginUtils.getHeadUrl()
            c.author_id = LoginUtils.getUid()
            c.author_name = LoginUtils.getName()
            c.work_id = data.workId
            c.create_time = System.currentTimeMillis()
            c.messageId = data.messageId
            c.is_verify = false
            // When the list only holds the empty placeholder row that handleFirstUi or
            // deleteSuccess inserted, that row is removed and the empty flag cleared before the
            // new comment is inserted at index 0.
            if (adapter == null || (adapter?.getNothing() == true)) {
                adapter?.removeAt(0)
                adapter?.setCommentEmpty(false)
            }
            adapter?.addData(0, c)
            // Scrolls to the top so the new comment is visible. requireView throws if the view has
            // already been destroyed.
            requireView().findViewById<RecyclerView>(R.id.commentRv).smoothScrollToPosition(0)
            // Only top-level comments are forwarded to the parent; replies are not.
            addCommentSuccessNotice(c)
        } else {
            val r = ReplyBean()
            r.comment_content = data.content
            r.author_head_url = LoginUtils.getHeadUrl()
            r.author_id = LoginUtils.getUid()
            r.author_name = LoginUtils.getName()
            r.create_time = System.currentTimeMillis()
            r.work_id = data.workId
            r.messageId = data.messageId
            val list = adapter?.data
            // An index outside the current list discards the locally built reply without showing
            // it.
            if (srcRootPosition < 0 || srcRootPosition >= list!!.size) {
                return
            }
            val c = list[srcRootPosition]
            val replyList = c.fetchReplyList()
            // If the root has no replies yet, its state is remapped: 0 becomes 3, 3 stays 3, and
            // 1, 2 or any other value becomes 2. For example, state 1 becomes 2. The reply is then
            // put at the head of the data list and the whole row is rebound.
            if (replyList.isEmpty()) {
                c.state = when (c.state) {
                    0 -> {
                        3
                    }

                    1 -> {
                        2
                    }

                    2 -> {
                        2
                    }

                    3 -> {
                        3
                    }

                    else -> {
                        2
                    }
                }
                replyList.add(0, r)
                adapter?.notifyItemChanged(srcRootPosition)
            } else {
                // 如果列表不为空，则直接在顶部添加
                val vh = requireView().findViewById<RecyclerView>(R.id.commentRv)
                    .findViewHolderForAdapterPosition(srcRootPosition)
                // If the root already has replies, the reply is inserted through the nested
                // ReplyAdapter of the row's view holder. If the row is off screen the holder is
                // null and nothing is inserted.
                if (vh != null) {
                    val rv_reply = (vh as BaseViewHolder).getViewOrNull<RecyclerView>(R.id.reply_rv)
                    if (rv_reply != null) {
                        val replyAdapter = rv_reply.adapter
                        if (replyAdapter != null) {
                            (replyAdapter as ReplyAdapter).addData(0, r)
                            rv_reply.scrollToPosition(0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires a live parent fragment that implements IAddCommentDanListener; otherwise nothing
     * happens.
     */
    private fun addCommentSuccessNotice(it: CommentBean) {
        if (!isParentFragmentAlive()) {
            return
        }
        val parent = parentFragment
        if (parent is IAddCommentDanListener) {
            parent.addCommentSuccess(it)
        }
    }

    /**
     * Example: newInstance(work, cid) leaves both page ids at 0, so this returns true.
     */
    private fun checkCommonModel(): Boolean {
        return page1 == 0L && page2 == 0L
    }

    private fun clearBottom() {
        // Empties the input bar. It runs after a successful add and before a reply compose dialog
        // opens.
        requireView().findViewById<InputCommentView>(R.id.inputView).clearComment()
    }

    /**
     * 清除评论弹框中的数据
     */
    private fun commentCloseT() {
        model.clearData()
    }

    /**
     * @param isFirst   是否首页
     * @param noMore    是否没有更多数据
     * @param workBean  作品
     * @param comment   评论数据
     */
    private fun dataSuccess(
        isFirst: Boolean,
        noMore: Boolean,
        workBean: WorkBean,
        comment: ArrayList<CommentBean>
    ) {
        // isFirst builds the adapter from scratch. Later pages are appended and only update the
        // load-more state.
        if (isFirst) {
            handleFirstUi(comment, workBean, noMore)
            // The isFirst check repeats the outer one. In message mode, 300 ms later row 0 gets
            // background position 2 when page2 is nonzero, otherwise 1. Example: page1=5, page2=0
            // gives 1.
            if (!checkCommonModel() && isFirst) {
                val v = requireView().findViewById<ConstraintLayout>(R.id.commentView)
                v.postDelayed({
                    val bgPosition = if (page2 != 0L) {
                        2
                    } else {
                        1
                    }
                    adapter?.notifyMsgBg(bgPosition)
                    adapter?.notifyItemChanged(0)
                }, 300)
            }
        } else {
            refreshData(comment)
            // When there is no more data, loadMoreEnd receives true (the library's gone flag)
            // while fewer than 20 rows exist in total. For example, 12 rows gives true and 45 rows
            // gives false.
            if (noMore) {
                if (adapter?.loadMoreModule != null) {
                    val num = adapter?.data?.size ?: 0
                    adapter?.loadMoreModule?.loadMoreEnd(num < 20)
                }
            } else {
                // More data remains, so the footer returns to its idle state and the next scroll
                // can trigger onLoadMoreCommentT again.
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    private fun deleteComment(data: DeleteData) {
        // The loading dialog is dismissed on all three paths before the result or the retry dialog
        // is handled. Each retry shows it again.
        showLoadingDialog()
        model.deleteComment(
            data,
            {
                dismissLoadingDialog()
                handleDeleteResult(data)
            },
            {
                dismissLoadingDialog()
                showNetErrorDialog(it) {
                    deleteComment(data)
                }
            },
            {
                dismissLoadingDialog()
                showRefreshTokenDialog {
                    deleteComment(data)
                }
            })
    }

    private fun deleteSuccess(data: DeleteData) {
        // position2 < 0 marks a top-level comment at position1. Otherwise position2 indexes a
        // reply inside the comment at position1.
        if (data.position2 < 0) {
            adapter?.let {
                if (data.position1 >= 0 && data.position1 < it.data.size) {
                    it.removeAt(data.position1)
                }
            }
            val num = adapter?.data?.size ?: 0
            // After the last comment is removed, a blank CommentBean is inserted with the empty
            // flag set. This is the same placeholder shape that addCommentSuccess later removes.
            if (num <= 0) {
                adapter?.addData(0, CommentBean())
                adapter?.setCommentEmpty(true)
            }
        } else {
            // 删除的是回复
            val srcRootPosition = data.position1
            adapter?.let {
                if (srcRootPosition < 0 || srcRootPosition >= it.data.size) {
                    return
                }
                val comment = it.data[srcRootPosition]
                // The bounds are checked against the data model's reply list, but the removal goes
                // through the nested adapter of the visible row only. An off-screen row is left
                // unchanged.
                val replies = comment.fetchReplyList()
                if (replies.isNullOrEmpty()) {
                    return
                }
                if (data.position2 < 0 || data.position2 >= replies.size) {
                    return
                }
                val vh = requireView().findViewById<RecyclerView>(R.id.commentRv)
                    .findViewHolderForAdapterPosition(srcRootPosition)
                if (vh != null) {
                    val rv_reply = (vh as BaseViewHolder).getViewOrNull<RecyclerView>(R.id.reply_rv)
                    if (rv_reply != null) {
                        val replyAdapter = rv_reply.adapter
                        if (replyAdapter != null) {
                            val replyAd = (replyAdapter as ReplyAdapter)
                            if (data.position2 >= 0 && data.position2 < replyAd.data.size) {
                                replyAd.removeAt(data.position2)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun fragmentCloseT() {
        // Closes the dialog the same way a completed top swipe does.
        removeFragment()
    }

    private fun handleDeleteResult(data: DeleteData) {
        deleteSuccess(data)
    }

    private fun handleFirstUi(comment: ArrayList<CommentBean>, workBean: WorkBean, noMore: Boolean) {
        // Emptiness is recorded before the placeholder is added. For example, zero comments gives
        // a list of size 1 with nothing=true.
        val nothing = comment.isEmpty()
        if (comment.isEmpty()) {
            comment.add(CommentBean())
        }
        initUi(workBean, comment, nothing, noMore)
    }

    /**
     * Builds a new adapter on every successful first-page load, including one that follows a
     * retry.
     */
    private fun initUi(
        b: WorkBean,
        comment: ArrayList<CommentBean>,
        cNothingT: Boolean,
        noMore: Boolean
    ) {
        requireView().findViewById<RecyclerView>(R.id.commentRv).layoutManager =
            LinearLayoutManager(context)
        adapter = VideoCommentAdapter(
            b,
            comment,
            cNothingT,
        )
        // close动画
        requireView().findViewById<RecyclerView>(R.id.commentRv).itemAnimator = null
        adapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        adapter?.loadMoreModule?.isAutoLoadMore = true
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            onLoadMoreCommentT()
        }
        // Rows count as the same item when page_1 matches, and as unchanged when comment_content
        // is equal.
        adapter?.setDiffCallback(object : DiffUtil.ItemCallback<CommentBean>() {
            override fun areItemsTheSame(oldItem: CommentBean, newItem: CommentBean): Boolean {
                return oldItem.page_1 == newItem.page_1
            }

            override fun areContentsTheSame(oldItem: CommentBean, newItem: CommentBean): Boolean {
                return TextUtils.equals(oldItem.comment_content, newItem.comment_content)
            }
        })
        // On the first page the same rule applies: gone is true when fewer than 20 rows exist.
        if (noMore) {
            if (adapter?.loadMoreModule != null) {
                val num = adapter?.data?.size ?: 0
                adapter?.loadMoreModule?.loadMoreEnd(num < 20)
            }
        }
        // Load-more also ends when getNothing is not false, which covers the placeholder case and
        // a null adapter. This way the blank row never triggers paging.
        if (adapter?.getNothing() != false) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        }

        // Forwards row events to the private handlers. onOpenReply ignores comments whose work_id
        // is not positive.
        adapter?.mListener = object : ICommentListener {
            override fun onOpenReply(item: CommentBean, position: Int) {
                if (item.work_id <= 0) {
                    return
                }
                loadReplyDataT(
                    position, item.author_id, item.page_1, item.work_id,
                    b.like_arr
                )
            }

            override fun onContentClick(item: CommentBean, position: Int) {
                onContentClickT(b, item, position)
            }

            override fun onLikeClick(
                request: LikeRequest,
                page1pos: Int,
                page2pos: Int,
                likeOperate: Boolean
            ) {
                onLikeClickT(request, page1pos, page2pos, likeOperate)
            }

            override fun onLongClickComment(position: Int, item: CommentBean) {
                onLongClickCommentT(position, item)
            }

            override fun onLongClickReply(deleteData: DeleteData) {
                onLongClickReplyT(deleteData)
            }
        }
        // The adapter is attached last, after the layout manager, load-more settings, diff
        // callback and listener are set.
        requireView().findViewById<RecyclerView>(R.id.commentRv).adapter = adapter
    }

    private fun initView() {
        // The header shows comment_num formatted by numConvert. A missing work bean counts as 0.
        requireView().findViewById<TextView>(R.id.comment_num_tv).text =
            String.format(getStrings(R.string.comment_num), numConvert(mWorkBean?.comment_num ?: 0))
        // FACTOR_PROGRESS is a static field of SwipeConsumer, so this value applies to every
        // consumer, not just this one.
        SwipeConsumer.FACTOR_PROGRESS = 0.15f
        // Only the top direction is enabled, with a relative move factor of 0. When the swipe
        // fully opens, onSwipeOpened removes the fragment.
        SmartSwipe.wrap(requireView().findViewById<View>(R.id.commentView)).addConsumer(
            TranslucentSlidingConsumer()
        ).setRelativeMoveFactor(0f).enableTop()
            .addListener(object :
                SimpleSwipeListener() {
                override fun onSwipeOpened(
                    wrapper: SmartSwipeWrapper?,
                    consumer: SwipeConsumer?,
                    direction: Int
                ) {
                    removeFragment()
                    logD("CommentFragment onSwipeOpened")
                }

                override fun onSwipeRelease(
                    wrapper: SmartSwipeWrapper?,
                    consumer: SwipeConsumer?,
                    direction: Int,
                    progress: Float,
                    xVelocity: Float,
                    yVelocity: Float
                ) {
                    logD("CommentFragment onSwipeOpened progress = $progress")
                }

                override fun onSwipeStart(
                    wrapper: SmartSwipeWrapper?,
                    consumer: SwipeConsumer?,
                    direction: Int
                ) {
                    logD("CommentFragment onSwipeStart")
                }
            })
    }

    private fun loadReplyDataT(
        position: Int,
        authId: Long,
        page1: Long,
        workId: Long,
        likeArr: ArrayList<String>?
    ) {
        // Passes straight through to requestReplyData.
        requestReplyData(position, authId, page1, workId, likeArr)
    }

    private fun onContentClickT(workBean: WorkBean, item: CommentBean, position: Int) {
        // Stores the tapped row index on the comment before opening the compose dialog with that
        // comment as the reply target, no initial text and fast=false.
        item.toAddReplyCommentPosition = position
        clearBottom()
        showAddComment(false, null, workBean, item)
    }

    private fun onLikeClickT(
        request: LikeRequest,
        page1pos: Int,
        page2pos: Int,
        likeOperate: Boolean
    ) {
        // Only failure and token callbacks are supplied. A failure wraps the original positions
        // with success=false and hands them to onLikeFailed, which reverses the like state already
        // shown on the row.
        model.addOrCancelLikeCommentDetail1(
            request,
            {
                // 失败回滚
                onLikeFailed(
                    FocusLikeResultWrap(likeOperate, page1pos, page2pos)
                        .apply {
                            // 使用失败回滚
                            success = false
                        }
                )
            },
            {
                showRefreshTokenDialog {
                    onLikeClickT(request, page1pos, page2pos, likeOperate)
                }
            }
        )
    }

    private fun onLoadMoreCommentT() {
        // Later pages send cid 0 and zero page ids with isFirst false. No paging position is
        // passed from here.
        requestData(0L, false, mWorkBean!!, 0L, 0L)
    }

    private fun onLongClickCommentT(position: Int, item: CommentBean) {
        // position2 and the second id are -1, which deleteSuccess reads as a top-level comment.
        showDelete(DeleteData(position, -1, item.page_1, -1L, item.work_id, item.messageId))
    }

    private fun onLongClickReplyT(deleteData: DeleteData) {
        showDelete(deleteData)
    }

    /**
     * page, position, authorId, list and moreData arrive from the model's reply-load callback.
     * authorId is not used.
     */
    private fun onReplySuccess(
        page: Int,
        position: Int,
        authorId: Long,
        list: ArrayList<ReplyBean>,
        moreData: Boolean
    ) {
        if (list.isEmpty()) {
            return
        }
        val cList = adapter?.data
        if (!cList.isNullOrEmpty() && position >= 0 && position < cList.size) {
            val b = cList[position]
            val reply = b.fetchReplyList()
            // 如果没有数据的话，做标记
            b.state = if (moreData) {
                2
            } else {
                3
            }
            reply.addAll(list)
            // On page 0, after appending, every reply with an empty id is filtered out of the
            // whole list, including entries that were already there.
            if (page == 0) {
                val c = reply.filter {
                    !TextUtils.isEmpty(it.id)
                }
                reply.clear()
                reply.addAll(c)
            }
        }
        adapter?.notifyItemChanged(position)
    }

    private fun realAddComment(mCommentBean: CommentBean?, mWorkBean: WorkBean?, content: String) {
        // A reply target must be verified and have a non-empty id. A null target means a top-level
        // comment and skips both checks.
        if (mCommentBean != null) {
            if (!mCommentBean.is_verify) {
                AlertTools.alert(getStrings(R.string.comment_verifying))
                return
            } else if (TextUtils.isEmpty(mCommentBean.id)) {
                return
            }
        }
        mWorkBean?.let {
            // uploadRecommendComment on the model runs before addComment for any non-null work
            // bean.
            model.uploadRecommendComment(it)
        }
        addComment(mWorkBean, mCommentBean, content)
    }

    private fun refreshData(comment: ArrayList<CommentBean>?) {
        if (comment == null) {
            return
        }
        // Appends a later page. A null list is ignored.
        adapter?.addData(comment)
    }

    private fun removeFragment() {
        // Assumes this fragment was added to the parent's child manager under "fragment_comment".
        // requireParentFragment throws when there is no parent. commitAllowingStateLoss lets the
        // removal run even after state has been saved.
        val fragment = requireParentFragment().childFragmentManager.findFragmentByTag("fragment_comment")
        if (fragment != null) {
            requireParentFragment().childFragmentManager.beginTransaction().remove(fragment)
                .commitAllowingStateLoss()
        }
    }

    private fun requestData(
        cid: Long,
        isFirst: Boolean,
        workBean: WorkBean,
        page1: Long,
        page2: Long
    ) {
        if (isFirst) {
            showLoadingDialog()
        }
        // The success lambda receives the no-more flag first, then the comments; the third value
        // is ignored.
        model.requestData(
            cid,
            page1,
            page2,
            isFirst,
            workBean.work_id,
            null,
            { a: Boolean, b: ArrayList<CommentBean>, _: Boolean ->
                if (isUnavailable()) {
                    // Success and token callbacks return early once isUnavailable reports true, so
                    // a late response touches no views.
                    return@requestData
                }
                dismissLoadingDialog()
                dataSuccess(isFirst, a, workBean, b)
            },
            {
                // A network error on the first page shows a retry dialog. On later pages it only
                // marks the load-more footer as failed.
                if (isFirst) {
                    if (isUnavailable()) {
                        return@requestData
                    }
                    dismissLoadingDialog()
                    showNetErrorDialog(it) {
                        requestData(cid, isFirst, workBean, page1, page2)
                    }
                } else {
                    dataFail()
                }
            },
            {
                if (isUnavailable()) {
                    return@requestData
                }
                dismissLoadingDialog()
                // A token problem shows the refresh dialog with a retry. On later pages the footer
                // is also marked failed.
                showRefreshTokenDialog { requestData(cid, isFirst, workBean, page1, page2) }
                if (!isFirst) {
                    dataFail()
                }
            })
    }

    private fun requestReplyData(
        position: Int,
        authId: Long,
        page1: Long,
        workId: Long,
        likeArr: ArrayList<String>?
    ) {
        // Reply results go to onReplySuccess. Errors only show a toast with no retry; token
        // problems retry after the refresh dialog.
        model.loadReplyData(
            position,
            authId,
            page1,
            workId,
            likeArr,
            { a: Int, b: Int, c: Long, d: ArrayList<ReplyBean>, e: Boolean ->
                onReplySuccess(a, b, c, d, e)
            },
            {
                AlertTools.alert("加载出错，稍后重试")
            },
            {
                showRefreshTokenDialog {
                    requestReplyData(position, authId, page1, workId, likeArr)
                }
            }
        )
    }

    private fun setCommentText(content: String, mWorkBean: WorkBean?, mCommentBean: CommentBean?) {
        requireView().findViewById<InputCommentView>(R.id.inputView)
            .setCommentText(content, mWorkBean, mCommentBean)
    }

    private fun showAddComment(
        fast: Boolean,
        content: String?,
        workBean: WorkBean?,
        commentBean: CommentBean?
    ) {
        // Does nothing for users who are not logged in.
        if (!LoginUtils.checkLogin()) {
            return
        }
        // 防止重复添加问题
        val addCommentFragment = childFragmentManager.findFragmentByTag("fragment_home_comment_add")
        // Any existing compose dialog with this tag is removed first, so at most one is shown at a
        // time.
        if (addCommentFragment != null) {
            childFragmentManager.beginTransaction().remove(addCommentFragment)
                .commitAllowingStateLoss()
        }
        HomeAddCommentFragment.newInstance(content, workBean, commentBean, fast)
            .show(childFragmentManager, "fragment_home_comment_add")
    }

    private fun showDelete(data: DeleteData) {
        // Uses the same remove-then-show pattern so that only one delete dialog exists.
        val deleteFragment = childFragmentManager.findFragmentByTag("fragment_comment_reply")
        if (deleteFragment != null) {
            childFragmentManager.beginTransaction().remove(deleteFragment)
                .commitAllowingStateLoss()
        }
        DeleteCommentFragment.newInstance(data).show(
            childFragmentManager,
            "fragment_comment_reply"
        )
    }

    /**
     * 数据请求失败
     */
    fun dataFail() {
        // Marks the load-more footer as failed so the user can trigger the page again.
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * The parent implements this to receive new top-level comments from addCommentSuccessNotice.
     */
    interface IAddCommentDanListener {
        fun addCommentSuccess(commentBean: CommentBean)
    }

    /**
     * 关闭添加评论的弹框
     */
    fun dismissAddComment() {
        // Dismisses the compose dialog only if the fragment under that tag is a
        // HomeAddCommentFragment.
        val fragment = childFragmentManager.findFragmentByTag("fragment_home_comment_add")
        if (fragment is HomeAddCommentFragment) {
            fragment.dismiss()
        }
    }

    fun initData(workBean: WorkBean) {
        requireView().findViewById<FrameLayout>(R.id.close_fl)
            .setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    fragmentCloseT()
                }
            })
        requireView().findViewById<InputCommentView>(R.id.inputView)
            .setListener { fast: Boolean, content: String, bean: WorkBean? , commentBean: CommentBean? ->
                showAddComment(fast, content, workBean, commentBean)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-screen, title-less theme. onStart then resizes the window to the bottom 60%.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog?.window
        // A transparent window background lets the inflated layout draw its own shape.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_comment, container, false)
    }

    /**
     * Called by the delete dialog. A null payload is ignored.
     */
    override fun onDeleteComment(data: DeleteData?) {
        if (data == null) {
            return
        }
        deleteComment(data)
    }

    override fun onDestroy() {
        super.onDestroy()
        logD("CommentFragment onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logD("CommentFragment onDestroyView")
    }

    override fun onDialogDismiss(
        content: String,
        mWorkBean: WorkBean?,
        mCommentBean: CommentBean?
    ) {
        // Puts the draft text and its targets from the closed compose dialog back into the input
        // bar.
        setCommentText(content, mWorkBean, mCommentBean)
    }

    fun onLikeFailed(bean: FocusLikeResultWrap) {
        // A success flag means no rollback is needed. position2 < 0 selects a comment, otherwise a
        // reply.
        if (bean.success) {
            return
        }
        if (bean.position2 < 0) {
            // 失败了，进行回滚
            // 回滚逻辑
            val cList = adapter?.data
            if ((cList.isNullOrEmpty()) || bean.position1 < 0 || bean.position1 >= cList.size) {
                return
            }
            val b: CommentBean? = cList.get(bean.position1)
            b?.is_like = !bean.positiveOperate
            // Undoes the like: a failed like with like_num 5 gives is_like=false and 4. A failed
            // unlike adds 1 back. The result is clamped at 0.
            if (bean.positiveOperate) {
                b?.like_num = b?.like_num!! - 1
            } else {
                b?.like_num = b?.like_num!! + 1
            }
            if (b?.like_num!! < 0) {
                b?.like_num = 0
            }
            adapter?.notifyItemChanged(bean.position1)
        } else {
            // 回复点赞
            //如果是点赞的话，失败说明数量加了一个，如果是反向操作，失败说明数量少了一个
            val cList = adapter?.data
            if ((cList.isNullOrEmpty()) || bean.position1 < 0 || bean.position1 >= cList.size) {
                return
            }
            val c = cList.get(bean.position1)
            val reply = c.fetchReplyList() ?: return
            if (bean.position2 < 0 || bean.position2 >= reply.size) {
                return
            }
            val item = reply[bean.position2]
            // The same rollback applied to a reply. The data item is always updated, but the
            // nested row is only redrawn when its holder is on screen.
            if (bean.positiveOperate) {
                item.like_num -= 1
            } else {
                item.like_num += 1
            }
            if (item.like_num < 0) {
                item.like_num = 0
            }
            item.is_like = !bean.positiveOperate
            val vh = requireView().findViewById<RecyclerView>(R.id.commentRv)
                .findViewHolderForAdapterPosition(bean.position1)
            if (vh != null) {
                val rv_reply = (vh as BaseViewHolder).getViewOrNull<RecyclerView>(R.id.reply_rv)
                if (rv_reply != null) {
                    val replyAdapter = rv_reply.adapter
                    if (replyAdapter != null) {
                        (replyAdapter as ReplyAdapter).notifyItemChanged(bean.position2)
                    }
                }
            }
        }
    }

    override fun onSendClick(
        content: String,
        mWorkBean: WorkBean?,
        mCommentBean: CommentBean?
    ) {
        // Called by the compose dialog's send action and passes on to the validation in
        // realAddComment.
        realAddComment(mCommentBean, mWorkBean, content)
    }

    override fun onStart() {
        super.onStart()
        // Touches outside the dialog close it, and no dim is applied. Example: a 2000 px tall
        // screen gives a window 1200 px high at the bottom.
        setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        window?.setDimAmount(0f)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(deviceWidth(), (deviceHeight() * 0.6f).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI runs here because every step it triggers uses requireView.
        initUI()
    }

    /**
     * page1、page2都为0时使用CommentViewModel，否则使用CommentViewMsgModel
     */
    val model: ICommentModelInterface by lazy {
        // The choice is fixed at first access, which happens only after initUI has read page1 and
        // page2.
        if (checkCommonModel()) {
            getViewModel(CommentViewModel::class.java)
        } else {
            getViewModel(CommentViewMsgModel::class.java)
        }
    }

}
