/*
 * Feeds one list where a row carrying workInfo shows the work itself and every other row shows a
 * comment. The view type is picked per position from workInfo, the vertical flag and
 * commentNothing, and convert hands each holder to the bind method for that type. Comment rows
 * pass likes, reply opening, content taps and long presses to mListener, while picture taps go to
 * callback. Expanded comments host a nested ReplyAdapter that is given the same mListener.
 * setCommentEmpty changes commentNothing and redraws only row 0, so rows already bound keep their
 * old type until they are rebound.
 */
package com.uu.main.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.to.aboomy.banner.IndicatorView
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.CommentBean
import com.uu.common.bean.ReplyBean
import com.uu.common.bean.WorkBean
import com.uu.common.extension.dp2px
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.fetchTime
import com.uu.common.extension.getAppColor
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.extension.numConvert
import com.uu.common.extension.vibrator
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.bean.TagBean
import com.uu.main.R
import com.uu.main.utils.CommentUtils
import com.uu.main.utils.MyLinkedMovementMethod

/**
 * commentNothing is a mutable private flag; it changes the type of every comment row and whether
 * row 0 shows the comment count.
 */
class CommentViewAdapter(
    val callback: ICommentCallback?,
    val vertical: Boolean,
    val workBean: WorkBean,
    commentBeanList: ArrayList<CommentBean>, private var commentNothing: Boolean
) : BaseDelegateMultiAdapter<CommentBean, BaseViewHolder>(commentBeanList), LoadMoreModule {
    companion object {
        const val TAG = "CommentViewAdapter"
    }

    var mListener: ICommentListener? = null
    /**
     * Read-only view of commentNothing, which only setCommentEmpty can change after construction.
     */
    val nothing: Boolean
        get() = commentNothing


    init {
        // Item types: 1 = work info (vertical), 3 = work info with pictures, 2 = comment, -1 = empty comments
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<CommentBean>() {
            // Example: with vertical false, a row with workInfo gets type 3 (pictures); a plain
            // comment row gets -1 while commentNothing is true and 2 otherwise.
            override fun getItemType(data: List<CommentBean>, position: Int): Int {
                return if (data[position].workInfo != null) {
                    if (vertical) 1 else 3
                } else {
                    if (commentNothing) -1 else 2
                }
            }

        })
        getMultiTypeDelegate()?.apply {
            addItemType(1, R.layout.item_work_info)
            addItemType(2, R.layout.item_comment)
            addItemType(3, R.layout.item_pic_info)
            addItemType(-1, R.layout.item_comment_empty)
        }
    }

    /**
     * Types 1 and 3 bind nothing when workInfo is null. Type 3 runs bindWorkInfo on the picture
     * layout first, so item_pic_info must also hold the work-info views that bindWorkInfo looks
     * up.
     */
    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        when (holder.itemViewType) {
            1 -> {
                item.workInfo?.let { bindWorkInfo(holder, it) }
            }
            3 -> {
                item.workInfo?.let {
                    bindWorkInfo(holder, it)
                    bindPicInfo(holder, it)
                }
            }
            2 -> {
                bindComment(holder, item)
            }
            -1 -> {
                bindEmpty(holder)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindComment(holder: BaseViewHolder, item: CommentBean) {
        val commentHeader = holder.getView<CommentHeadView>(R.id.comment_hv)
        val handleCommentAt = CommentUtils.handleCommentAt(item.comment_content)
        val commentTxt = holder.getView<TextView>(R.id.content_tv)
        commentTxt.text = handleCommentAt
        commentTxt.movementMethod = MyLinkedMovementMethod.getInstance()
        holder.setText(R.id.time_tv, item.create_time.fetchTime())
        commentHeader.initUI(workBean, item)
        // The count is adjusted before is_like flips. Example: liked with like_num 5 gives 4 and
        // is_like false, and the listener then receives !is_like, which is true, the state before
        // the tap. The clamp keeps a stale 0 from going to -1. notifyItemChanged rebinds this row
        // with the new values.
        commentHeader.setLikeClick {
            // 修改数据源了，源数据也会变，把保存起来的这个位置的数据也会改变
            if (item.is_like) item.like_num -= 1
            else item.like_num += 1
            if (item.like_num < 0) item.like_num = 0
            item.is_like = !item.is_like
            notifyItemChanged(holder.adapterPosition)
            mListener?.onLikeClick(it, holder.adapterPosition, -1, !item.is_like)
        }
        // Recycled holders keep their old colour, so every branch sets one. The last row gets a
        // transparent divider, and the others use a colour that depends on vertical.
        if (holder.adapterPosition == data.size - 1) {
            holder.getView<View>(R.id.divider).setBackgroundColor(Color.TRANSPARENT)
        } else {
            if (vertical)
                holder.getView<View>(R.id.divider)
                    .setBackgroundColor(getAppColor(R.color.c0D0D0D))
            else holder.getView<View>(R.id.divider)
                .setBackgroundColor(getAppColor(R.color.color_202020))
        }
        // state sets the reply area. 0 hides the tip row and replies. 1 shows only the tip row
        // with the reply count. 2 shows the tip row and the loaded replies. 3 shows the replies
        // without the tip row. Any other value keeps whatever visibility the recycled holder had.
        when (item.state) {
            0 -> {
                holder.setGone(R.id.reply_num_ll, true)
                holder.setGone(R.id.reply_rv, true)
            }
            1 -> {
                setTipLlMargin(holder, dp2px(37f))
                holder.setGone(R.id.reply_num_ll, false)
                holder.setGone(R.id.reply_rv, true)
                holder.setText(
                    R.id.reply_num_tv,
                    String.format(getStrings(R.string.reply_num), item.child_num.numConvert())
                )
                holder.setBackgroundResource(R.id.reply_num_iv, R.mipmap.right_arrow)
            }
            2 -> {
                setTipLlMargin(holder, dp2px(66f))
                holder.setGone(R.id.reply_num_ll, false)
                holder.setGone(R.id.reply_rv, false)
                holder.setText(R.id.reply_num_tv, getStrings(R.string.open_more))
                holder.setBackgroundResource(R.id.reply_num_iv, R.mipmap.bottom_arrow)
                val replyRV = holder.getView<RecyclerView>(R.id.reply_rv)
                initReplyRv(item.fetchReplyList(), replyRV, item, holder.adapterPosition)
            }
            3 -> {
                // Replies are shown without the tip row
                holder.setGone(R.id.reply_num_ll, true)
                holder.setGone(R.id.reply_rv, false)
                val replyRV = holder.getView<RecyclerView>(R.id.reply_rv)
                initReplyRv(item.fetchReplyList(), replyRV, item, holder.adapterPosition)
            }
        }

        // These listeners are set again on every bind and read adapterPosition when the click
        // happens, not when the row is bound.
        val replyParent = holder.getViewOrNull<LinearLayout>(R.id.reply_num_ll)
        replyParent?.setOnClickListener {
            mListener?.onOpenReply(item, holder.adapterPosition)
        }
        commentTxt.setOnClickListener {
            // The tap is passed on only when the text has no selection (both ends -1) and the
            // comment has a positive work_id.
            if (commentTxt.selectionStart == -1 && commentTxt.selectionEnd == -1 && item.work_id > 0) {
                mListener?.onContentClick(item, holder.adapterPosition)
            }
        }
        commentTxt.setOnLongClickListener {
            // isUser is true only for a logged-in user who wrote the work or this comment; when
            // nobody is logged in it is false.
            val isUser = LoginUtils.run {
                // 没有登录
                if (!checkLogin()) {
                    return@run false
                }
                uid == workBean.author_id || uid == item.author_id
            }
            if (isUser) {
                vibrator()
                logD("content_tv setOnLongClickListener holder.adapterPosition=${holder.adapterPosition}")
                mListener?.onLongClickComment(holder.adapterPosition, item)
            }

            // Returning true consumes the long press even when nothing is passed on.
            true
        }
    }

    private fun bindEmpty(holder: BaseViewHolder) {
        holder.itemViewType
    }
    private fun bindPicInfo(holder: BaseViewHolder, workInfo: WorkBean) {
        if (vertical)
            holder.getView<View>(R.id.line_divider)
                .setBackgroundColor(getAppColor(R.color.c0D0D0D))
        else holder.getView<View>(R.id.line_divider)
            .setBackgroundColor(getAppColor(R.color.color_202020))
        val banner = holder.getView<CustomBanner>(R.id.pic_banner)
        val layoutParams = banner.layoutParams
        val width = deviceWidth()
        // Scales the first picture's aspect ratio to the screen width. Example: a 1080×1440
        // picture on a 1080-px screen gives height 1440. When first_pic_width is 0, the float
        // division becomes infinite or NaN before toInt.
        val height =( workInfo.first_pic_height * 1f / workInfo.first_pic_width * deviceWidth()).toInt()
        layoutParams.width = width
        layoutParams.height = height
        banner.layoutParams = layoutParams
        // The indicator is centred at the bottom of the banner, 6dp above its edge. Each page
        // inflates item_banner_focus and sizes its image to the banner's width and height. Only
        // String page data is loaded into the image; any other type leaves the image empty.
        banner.setIndicator(
            IndicatorView(context)
                .setIndicatorColor(Color.parseColor("#C0C0C0"))
                .setIndicatorRadius(3F)
                .setIndicatorSpacing(5F)
                .setIndicatorSelectorColor(Color.parseColor("#E7CC84"))
                .setIndicatorStyle(1)
                .apply {
                    // Banner元素是一个RelativeLayout，因此可以使用标准的RelativeLayout.LayoutParams
                    val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    params.bottomMargin = dp2px(6F)
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    setParams(params)
                })
            ?.setHolderCreator { context, position, data ->
                val view = LayoutInflater.from(context).inflate(R.layout.item_banner_focus, null)
                if (context != null) data?.run {
                    val ivBanner = view.findViewById<ImageView>(R.id.ivBanner)
                    val layoutParams = ivBanner.layoutParams
                    layoutParams.width = width
                    layoutParams.height = height
                    ivBanner.layoutParams=layoutParams
                    when (this) {
                        is String -> ImageUtils.loadImageCut(
                            ivBanner, this, width, height
                        )
                    }
                }
                view
            }?.setAutoPlay(false)
        banner.setPages(workInfo.picUrlList)
        // Passes the banner's current page index together with the full URL list, so the receiver
        // can open the viewer at that page.
        holder.getView<View>(R.id.scaleView).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                callback?.onPicClick(banner.currentPager, workInfo.picUrlList)
            }
        })
    }
    @SuppressLint("SetTextI18n")
    private fun bindWorkInfo(holder: BaseViewHolder, workInfo: WorkBean) {
        // The count text comes from the adapter's workBean, not from the workInfo argument. An
        // empty comment list hides both the divider and the count.
        if (commentNothing) {
            holder.setGone(R.id.line_divider, true)
            holder.setGone(R.id.all_comment_tv, true)
        } else {
            holder.setGone(R.id.line_divider, false)
            holder.setGone(R.id.all_comment_tv, false)
            holder.setText(
                R.id.all_comment_tv,
                String.format(getStrings(R.string.comment_num), workBean.comment_num.numConvert())
            )
        }
        val flowLayout = holder.getView<TagViewLayout>(R.id.tag_vl)
        val musicToolView = holder.getView<MusicToolView>(R.id.music_tool_view)

        val handleCommentAt = CommentUtils.handleCommentAt(workInfo.title)
        val titleTxt = holder.getView<TextView>(R.id.title_tv)
        titleTxt.text = handleCommentAt
        titleTxt.movementMethod = MyLinkedMovementMethod.getInstance()
        // Tag views are hidden for a null or empty tag list. Tapping a tag routes to the topic
        // screen with that tag's id.
        if (workInfo.tag.isNullOrEmpty()) flowLayout.visibility = View.GONE
        else {
            flowLayout.visibility = View.VISIBLE
            flowLayout.initData(workInfo.tag)
            flowLayout.listener = object : TagViewLayout.IClickTagListener {
                override fun onClick(bean: TagBean) {
                    ARouter.getInstance().build("/activity/topic").withLong("topic_id", bean.id).navigation()
                }
            }
        }
        // The tool tips label is shown or hidden together with musicToolView.
        if (workInfo.tool.isNullOrEmpty()) {
            musicToolView.visibility = View.GONE
            holder.setGone(R.id.tool_tips_tv, true)
        } else {
            musicToolView.visibility = View.VISIBLE
            holder.setGone(R.id.tool_tips_tv, false)
            musicToolView.initData(workInfo.author_id, workInfo.tool)
        }
    }

    private fun initReplyRv(
        replyList: List<ReplyBean>?,
        replyRv: RecyclerView,
        item: CommentBean,
        position: Int
    ) {
        // A null or empty reply list returns early and leaves the nested list as the recycled
        // holder had it.
        if (replyList.isNullOrEmpty()) return
        // The first bind on this view sets up the layout manager, one decoration and the adapter.
        // The cast requires the reply list to be an ArrayList. Later binds only swap data through
        // setList.
        if (replyRv.adapter == null) {
            replyRv.layoutManager = LinearLayoutManager(context)
            if (replyRv.itemDecorationCount <= 0) {
                replyRv.addItemDecoration(ReplyDecoration())
            }
            replyRv.adapter = ReplyAdapter(workBean, replyList as ArrayList<ReplyBean>)
        } else {
            (replyRv.adapter as ReplyAdapter).setList(replyList)
        }
        (replyRv.adapter as ReplyAdapter).apply {
            setPage1(item.work_id, item.page_1, position)
            mListener = this@CommentViewAdapter.mListener
        }
    }

    /**
     * The cast requires reply_num_ll to sit inside a LinearLayout. The params must be assigned
     * back to the view for the new margin to apply.
     */
    private fun setTipLlMargin(holder: BaseViewHolder, leftMargin: Int) {
        val tipsParent = holder.getView<LinearLayout>(R.id.reply_num_ll)
        val tipsPLayout = tipsParent.layoutParams as LinearLayout.LayoutParams
        tipsPLayout.leftMargin = leftMargin
        tipsParent.layoutParams = tipsPLayout
    }

    /**
     * Only row 0 is refreshed. Comment rows change between types 2 and -1 only when they are
     * rebound for some other reason.
     */
    fun setCommentEmpty(empty: Boolean) {
        this.commentNothing = empty
        notifyItemChanged(0)
    }
}
