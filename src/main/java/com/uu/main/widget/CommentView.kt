/*
 * Shows one work's comment thread: a header row built from the work, top-level comment rows with
 * nested reply lists, and a bottom input bar. initData must run first. It seeds the list, adding a
 * placeholder row when there are no comments, builds the adapter and paging in initUi, and hooks
 * the presenter callbacks in registerObserver. Later pages come back through the callbacks of
 * model and modelReply and are appended to the adapter. addCommentSuccess, deleteSuccess and
 * onLikeFailed patch rows in place by adapter position, reaching into a bound row's nested reply
 * RecyclerView when one is on screen.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.BaseCommentBean
import com.uu.common.bean.CommentBean
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.ReplyBean
import com.uu.common.bean.WorkBean
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.bean.AddCommentSuccess
import com.uu.main.bean.DeleteData
import com.uu.main.bean.live.FocusLikeResultWrap

/**
 * The layout inflated in init has to contain comment_common_rv and bottom_layout_comment, because
 * initData looks both up by id.
 */
class CommentView constructor(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {


    companion object {
        const val TAG = "CommentView"
    }

    /**
     * Pages top-level comments; its nextPage is seeded from workBean.comment_page in initData, and
     * results return through onLoadMoreData.
     */
    private val model by lazy {
        CommentViewPresenter()
    }

    /**
     * Loads reply pages for one comment; results return through onLoadData together with the
     * adapter position that asked for them.
     */
    internal val modelReply by lazy {
        ReplyPresenter()
    }
    /**
     * Stays null until initData succeeds, so every method below that goes through currentRv or
     * adapter does nothing before that.
     */
    private var currentRv: RecyclerView? = null
    private var adapter: CommentViewAdapter? = null
    /**
     * Set only when work_id is positive, and sent with each load-more request.
     */
    private var mWorkId = 0L

    /**
     * Builds a fresh adapter over the given list, which already has the work header at index 0
     * and, for an empty thread, a placeholder at index 1.
     */
    private fun initUi(
        vertical: Boolean,
        workBean: WorkBean,
        comment: ArrayList<CommentBean>,
        callback: ICommentCallback?,
        commentNothing: Boolean,
        noMore: Boolean
    ) {
        currentRv?.layoutManager = LinearLayoutManager(context)
        adapter = CommentViewAdapter(
            callback,
            vertical,
            workBean,
            comment,
            commentNothing
        )
        currentRv?.adapter = adapter
        // With no item animator, notifyItemChanged rebinds a row in place without the default
        // change animation.
        currentRv?.itemAnimator = null
        adapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        adapter?.loadMoreModule?.isAutoLoadMore = true
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            model.loadMore(mWorkId, workBean.like_arr)
        }

        // Rows are matched by page_1 and compared only by comment_content, so a change in like
        // count or reply state alone does not count as a content change in a diff.
        adapter?.setDiffCallback(object : DiffUtil.ItemCallback<CommentBean>() {
            override fun areItemsTheSame(oldItem: CommentBean, newItem: CommentBean): Boolean {
                return oldItem.page_1 == newItem.page_1
            }

            override fun areContentsTheSame(oldItem: CommentBean, newItem: CommentBean): Boolean {
                return TextUtils.equals(oldItem.comment_content, newItem.comment_content)
            }
        })

        // noMore means comment_page was -1. loadMoreEnd hides the footer when fewer than 20 rows
        // exist, header included: header plus 5 comments is 6 rows, so no footer; 25 rows keeps
        // the end footer visible.
        if (noMore) {
            adapter?.loadMoreModule?.loadMoreEnd((adapter?.data?.size ?: 0) < 20)
        }
        // An empty thread (header plus placeholder) also ends paging, with the footer hidden.
        if ((adapter?.nothing == true)) {
            adapter?.loadMoreModule?.loadMoreEnd(true)
        }
        adapter?.mListener = object : ICommentListener {
            override fun onContentClick(item: CommentBean, position: Int) {
                callback?.onContentClick(workBean, item, position)
            }

            override fun onOpenReply(item: CommentBean, position: Int) {
                // Rows without a positive work_id never trigger a reply request.
                if (item.work_id > 0L) {
                    modelReply.loadData(
                        position,
                        item.author_id,
                        item.page_1,
                        item.work_id,
                        workBean.like_arr
                    )
                }
            }

            override fun onLongClickComment(position: Int, item: CommentBean) {
                callback?.onLongClickComment(position, item)
            }

            override fun onLongClickReply(deleteData: DeleteData) {
                callback?.onLongClickReply(deleteData)
            }

            override fun onLikeClick(
                request: LikeRequest,
                page1pos: Int,
                page2pos: Int,
                likeOperate: Boolean
            ) {
                callback?.onLikeClick(request, page1pos, page2pos, likeOperate)
            }
        }
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_comment_view, this, true)
    }

    /**
     * A position of -1 means a new top-level comment; any other value is the adapter index of the
     * comment that was replied to.
     */
    fun addCommentSuccess(data: AddCommentSuccess) {
        AlertTools.alert(getStrings(R.string.comment_success))
        val position = data.position
        if (position == -1) {
            // Builds the row locally from the logged-in user's data so it shows without a reload;
            // create_time is the device clock.
            val commentObj = CommentBean().apply {
                comment_content = data.content
                author_head_url = LoginUtils.getHeadUrl()
                author_id = LoginUtils.getUid()
                author_name = LoginUtils.getName()
                work_id = data.workId
                create_time = System.currentTimeMillis()
                messageId = data.messageId
                is_verify = false
            }
            // If the thread was empty, the placeholder at index 1 is removed and the empty flag
            // cleared first, so the new comment takes its place instead of sitting above it.
            if (adapter == null || adapter?.nothing == true) {
                adapter?.removeAt(1)
                adapter?.setCommentEmpty(false)
            }
            // Index 1 is directly under the work header.
            adapter?.addData(1, commentObj)
            currentRv?.smoothScrollToPosition(1)
        } else {
            val replyObj = ReplyBean().apply {
                comment_content = data.content
                author_head_url = LoginUtils.getHeadUrl()
                author_id = LoginUtils.getUid()
                author_name = LoginUtils.getName()
                create_time = System.currentTimeMillis()
                work_id = data.workId
                messageId = data.messageId
            }
            val dataList = adapter?.data
            // Index 0 is the header, so only positions from 1 up to the last row are accepted.
            if (position > 0 && position < (dataList?.size ?: 0)) {
                val item = dataList?.get(position)
                if (item != null) {
                    val data = item.fetchReplyList()
                    // With no cached replies, the state is remapped (0 becomes 3, 1 becomes 2, 2
                    // and 3 stay, anything else becomes 2). The reply is then put at the front of
                    // the bean's list and the row rebound. These are the values onLoadData uses: 2
                    // when more reply pages exist, 3 after the last one.
                    if (data.isNullOrEmpty()) {
                        item.state = when (item.state) {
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
                        data.add(0, replyObj)
                        adapter?.notifyItemChanged(position)
                    }else{ //有内容
                        // The reply goes straight into the nested ReplyAdapter of the on-screen
                        // row. If the row is not bound, the holder is null and the reply is not
                        // added here.
                        val holder = currentRv?.findViewHolderForAdapterPosition(position)
                        if (holder != null) {
                            val replyRv = (holder as BaseViewHolder).getViewOrNull<RecyclerView>(R.id.reply_rv)
                            if (replyRv != null) {
                                val replyAdapter = replyRv.adapter
                                if (replyAdapter != null) {
                                    val replyHolder = replyAdapter as ReplyAdapter
                                    replyHolder.addData(0, replyObj)
                                    replyRv.scrollToPosition(0)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A negative position2 means a top-level comment at position1; otherwise it is reply position2
     * inside comment position1.
     */
    fun deleteSuccess(data: DeleteData) {
        if (data.position2 < 0) { //留言
            if (adapter != null && data.position1 >= 0 && data.position1 < (adapter?.data?.size
                    ?: 0)
            ) {
                adapter?.removeAt(data.position1)
            }
            // Once only the header is left, a blank CommentBean goes back at index 1 with the
            // empty flag set. For example, header plus one comment, delete index 1: size becomes 1
            // and the placeholder returns.
            if ((adapter?.data?.size ?: 0) <= 1) {
                val commentObj = CommentBean()
                adapter?.data?.add(1, commentObj)
                adapter?.setCommentEmpty(true)
                adapter?.notifyItemInserted(1)
            }
        } else { //回复
            if (adapter != null && data.position1 >= 0 && data.position1 < (adapter?.data?.size
                    ?: 0)
            ) {
                val item = adapter?.data?.get(data.position1)
                val replyBeans = item?.fetchReplyList()
                // The reply index is checked against the bean's list and then again against the
                // nested adapter's own data. Removal happens only through a bound holder, so
                // deleting from an off-screen row changes nothing here.
                if (replyBeans.isNullOrEmpty()) {
                    return
                }
                if (data.position2 >= 0 && data.position2 < replyBeans.size) {
                    val holder = currentRv?.findViewHolderForAdapterPosition(data.position1)
                    if (holder != null) {
                        val replyRv = (holder as BaseViewHolder).getViewOrNull<RecyclerView>(R.id.reply_rv)
                        if (replyRv != null) {
                            val replyAdapter = replyRv.adapter
                            if (replyAdapter != null) {
                                val replyHolder = replyAdapter as ReplyAdapter
                                if (data.position2 >= 0 && data.position2 < (replyHolder.data.size)
                                ) {
                                    replyHolder.removeAt(data.position2)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends a page after the existing rows; a null list is ignored.
     */
    private fun refreshData(list: ArrayList<CommentBean>?) {
        adapter?.let {
            if (list != null) {
                it.addData(list)
            }
        }
    }

    private fun registerObserver() {
        model.mCallback = object : ICommentReplyCallback {
            override fun onLoadMoreData(
                list: ArrayList<CommentBean>?,
                success: Boolean,
                moreData: Boolean,
                tokenError: Boolean
            ) {
                // On success with more data the page is marked complete so the next scroll loads
                // again. Otherwise paging ends, using the same 20-row footer rule as initUi. A
                // failure shows the library's retry state.
                if (success) {
                    refreshData(list)
                    if (moreData) {
                        adapter?.loadMoreModule?.loadMoreComplete()
                    } else {
                        adapter?.loadMoreModule?.loadMoreEnd((adapter?.data?.size ?: 0) < 20)
                    }
                } else {
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            }
        }
        modelReply.mCallback = object : IReplyCallback {
            override fun onLoadData(
                page: Int,
                position: Int,
                commentId: Long,
                list: ArrayList<ReplyBean>,
                moreData: Boolean
            ) {
                // An empty page returns early, so the row is not rebound.
                if (list.isNullOrEmpty()) {
                    return
                }
                val dataList = adapter?.data
                if (!dataList.isNullOrEmpty() && position >= 0 && position < dataList.size) {
                    val item = dataList[position]
                    val replyBeans = item.fetchReplyList()
                    // 2 marks that more reply pages exist, 3 that this was the last one.
                    item.state = if (moreData) {
                        2
                    } else {
                        3
                    }
                    replyBeans.addAll(list)
                    // On the first page, once the page is appended, only replies with a non-empty
                    // id are kept. For example, cached [A without id] plus page [B, C] gives [A,
                    // B, C], filtered to [B, C].
                    if (page == 0) {
                        val tmp =  ArrayList<ReplyBean>()
                        replyBeans.forEach {
                             if (!TextUtils.isEmpty(it.id)){
                                 tmp.add(it)
                             }
                        }
                        replyBeans.clear()
                        replyBeans.addAll(tmp)
                    }
                }
                // Runs even when the position failed the bounds check above.
                adapter?.notifyItemChanged(position)
            }

            override fun onLoadError(
                position: Int,
                commentId: Long,
                error: Int,
                tokenError: Boolean
            ) {

            }
        }
    }

    fun initData(
        vertical: Boolean,
        workBean: WorkBean,
        callback: ICommentCallback?,
        clickFocus: (confirmMsg: String, loginMsg:String,  vertical: Boolean, workId: Long) -> Unit,
    ) {
        // A copy, so adding the header and placeholder leaves workBean.comment untouched.
        val comments: ArrayList<CommentBean> = ArrayList(workBean.comment.orEmpty())
        val workId = workBean.work_id
        // A non-positive work_id returns before anything is set up, leaving the view empty and
        // every later call a no-op.
        if (workId <= 0L) {
            return
        }

        var commentNothing = false
        // The placeholder is added before the header, which the header then pushes to index 1: no
        // comments gives [header, placeholder], and two comments give [header, c1, c2].
        if (comments.isNullOrEmpty()) {
            commentNothing = true
            val obj = CommentBean() //空列表补位
            comments.add(obj)
        }
        mWorkId = workId
        model.nextPage = workBean.comment_page
        currentRv = findViewById(R.id.comment_common_rv)
        val topInfo = prepareTopWorkInfo(workBean)
        comments.add(0, topInfo) //占位加作品
        // -1 from the server's page field means there are no further pages.
        val noMore = workBean.comment_page == -1
        initUi(vertical, workBean, comments, callback, commentNothing, noMore)
        // Must follow initUi, because the callbacks act on the adapter it created.
        registerObserver()
        findViewById<BottomCommentView>(R.id.bottom_layout_comment).initData(workBean)
        findViewById<BottomCommentView>(R.id.bottom_layout_comment).listener = object :
            BottomCommentView.IClickListener {
            override fun onInputClick(fastInput: Boolean, cw: WorkBean?) {
                callback?.onAddComment(fastInput, cw)
            }

            override fun onCommentClickIcon() {

            }

            override fun onShareClickIcon() {
                callback?.onShareClickIcon(workBean)
            }
        }
    }

    /**
     * Copies only the display fields into a new WorkBean, with its own copy of the image URL list,
     * and wraps it in an empty CommentBean as the header row carried in workInfo.
     */
    private fun prepareTopWorkInfo(workBean: WorkBean): CommentBean {
        val bean = WorkBean()
        bean.title = workBean.title
        bean.tag = workBean.tag
        bean.tool = workBean.tool
        bean.picUrlList = workBean.source_url_list?.let { ArrayList(it) }
        bean.first_pic_width = workBean.first_pic_width
        bean.first_pic_height = workBean.first_pic_height
        bean.create_time = workBean.create_time

        val commentBean = CommentBean()
        commentBean.workInfo = bean
        return commentBean
    }

    /**
     * Both presenters are lazy, so if either was never used it is created here only to be
     * destroyed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        model.destroy()
        modelReply.destroy()
    }

    /**
     * Rolls back an optimistic like toggle when the request failed. positiveOperate true means a
     * like was attempted, so a count of 5 after liking drops back to 4 with is_like false; counts
     * are clamped at 0. A successful result returns at once.
     */
    fun onLikeFailed(bean: FocusLikeResultWrap) {
        if (bean.success) {
            return
        }
        if (bean.position2 < 0) { //一级评论
            var dataList = adapter?.data
            if (dataList != null && bean.position1 >= 0 && bean.position1 < dataList.size) {
                val item = dataList[bean.position1] as BaseCommentBean
                item.is_like = !bean.positiveOperate
                if (bean.positiveOperate) {
                    item.like_num = item.like_num - 1
                } else {
                    item.like_num = item.like_num + 1
                }
                if (item.like_num < 0) {
                    item.like_num = 0
                }
                adapter?.notifyItemChanged(bean.position1)
            }
        } else { //二级评论
            val dataList = adapter?.data
            if (dataList != null && bean.position1 >= 0 && bean.position1 < dataList.size) {
                val item = dataList[bean.position1]
                val data = item.fetchReplyList()
                if (data != null && bean.position2 >= 0 && bean.position2 < data.size) {
                    val target = data[bean.position2]
                    if (bean.positiveOperate) {
                        target.like_num = target.like_num - 1
                    } else {
                        target.like_num = target.like_num + 1
                    }
                    if (target.like_num < 0) {
                        target.like_num = 0
                    }
                    target.is_like = !bean.positiveOperate
                    val holder = currentRv?.findViewHolderForAdapterPosition(bean.position1)
                    if (holder != null) {
                        val replyRv = (holder as BaseViewHolder).getViewOrNull<RecyclerView>(R.id.reply_rv)
                        if (replyRv != null) {
                            val replyAdapter = replyRv.adapter
                            if (replyAdapter != null) {
                                val replyHolder = replyAdapter as ReplyAdapter
                                replyHolder.notifyItemChanged(bean.position2)
                            }
                        }
                    }
                }
            }
        }
    }

    fun exeResult(success: Boolean, focusOperate: Boolean) {

    }
}
