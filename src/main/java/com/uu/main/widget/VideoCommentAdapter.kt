/*
 * Binds a comment list to rows that show either an empty placeholder or a full comment with like,
 * reply, click and long-press handling. The single commentNothing flag sets the view type of every
 * row, and setCommentEmpty flips it and refreshes row 0. A comment row lays out its reply area
 * from item.state and, in states 2 and 3, fills a nested reply RecyclerView whose adapter is kept
 * on the view and reused across binds. User actions go out through mListener. notifyMsgBg arms
 * showAnimMsg, which the next suitable bind uses once and then clears.
 */
package com.uu.main.widget

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.CommentBean
import com.uu.common.bean.ReplyBean
import com.uu.common.bean.WorkBean
import com.uu.common.extension.dp2px
import com.uu.common.extension.fetchTime
import com.uu.common.extension.getAppColor
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.extension.numConvert
import com.uu.common.extension.vibrator
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.utils.CommentUtils
import com.uu.main.utils.MyLinkedMovementMethod

class VideoCommentAdapter(
  val workBean: WorkBean,
  commentBeanList: ArrayList<CommentBean>,
  private var commentNothing: Boolean
) : BaseDelegateMultiAdapter<CommentBean, BaseViewHolder>(commentBeanList), LoadMoreModule {

  companion object {
    const val TAG = "CommentViewAdapter"
  }

  /**
   * 0 means no pending highlight, 1 highlights the first comment row, and 2 asks the next reply
   * list with items to highlight through ReplyAdapter. It is reset to 0 when used, so the
   * highlight plays once per notifyMsgBg call.
   */
  var showAnimMsg: Int = 0

  var mAnim: ValueAnimator? = null

  var mListener: ICommentListener? = null

  init {
    setMultiTypeDelegate(object : BaseMultiTypeDelegate<CommentBean>() {
      override fun getItemType(data: List<CommentBean>, position: Int): Int {
        // The position is ignored, so every row gets the same type: -1 while the list is flagged
        // empty, otherwise 2.
        return if (commentNothing) {
          -1
        } else {
          2
        }
      }
    })

    // These ids must match the values returned by getItemType and the cases in convert.
    getMultiTypeDelegate()?.addItemType(2, R.layout.item_comment)?.addItemType(-1, R.layout.item_comment_empty)
  }


  override fun convert(holder: BaseViewHolder, item: CommentBean) {
    when (holder.itemViewType) {
      2 -> bindComment(holder, item)

      -1 -> bindEmpty(holder)
    }
  }

  private fun bindEmpty(holder: BaseViewHolder) {
  }

  private fun bindComment(holder: BaseViewHolder, item: CommentBean) {
    val commentView: CommentHeadView = holder.getView(R.id.comment_hv)
    val content = CommentUtils.handleCommentAt(item.comment_content)
    val contentTv = holder.getView<TextView>(R.id.content_tv)
    contentTv.text = content
    // 如果使用 ClickableSpan ，必须使用 setMovementMethod 方法，否则点击事件无效
    contentTv.movementMethod = MyLinkedMovementMethod.getInstance()
    holder.setText(R.id.time_tv, fetchTime(item.create_time))

    commentView.initUI(workBean, item)
    // Updates the local like state first so the row redraws at once. For example, a liked comment
    // with 5 likes becomes 4 and not liked, and the count is held at 0 or above.
    commentView.setLikeClick {
      if (item.is_like) {
        item.like_num -= 1
      } else {
        item.like_num += 1
      }

      if (item.like_num < 0) item.like_num = 0
      item.is_like = !item.is_like
      notifyItemChanged(holder.adapterPosition)
      // Because is_like was already toggled, the last argument is the state from before the click.
      mListener?.onLikeClick(it, holder.adapterPosition, -1, !item.is_like)
    }

    // The last row gets a fully transparent divider (color 0), and all other rows get the normal
    // divider color.
    if (holder.adapterPosition == data.size - 1) {
      holder.getView<View>(R.id.divider).setBackgroundColor(0)
    } else {
      holder.getView<View>(R.id.divider).setBackgroundColor(getAppColor(R.color.c0D0D0D))
    }

    // State 0 hides all reply UI. State 1 shows only the collapsed reply count with a right arrow,
    // indented 37dp. State 2 shows the reply list plus an "open more" tip indented 66dp. State 3
    // shows the list without the tip.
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
          String.format(getStrings(R.string.reply_num), numConvert(item.child_num))
        )
        holder.setBackgroundResource(R.id.reply_num_iv, R.mipmap.right_arrow)
      }

      2 -> {
        setTipLlMargin(holder, dp2px(66f))
        holder.setGone(R.id.reply_num_ll, false)
        holder.setGone(R.id.reply_rv, false)
        holder.setText(R.id.reply_num_tv, getStrings(R.string.open_more))
        holder.setBackgroundResource(R.id.reply_num_iv, R.mipmap.bottom_arrow)
        val replyRv =holder.getView<RecyclerView>(R.id.reply_rv)
        initReplyRv(item.fetchReplyList(), replyRv, item, holder.adapterPosition)
      }

      3 -> {
        holder.setGone(R.id.reply_num_ll, true)
        holder.setGone(R.id.reply_rv, false)
        val replyRv = holder.getView<RecyclerView>(R.id.reply_rv)
        initReplyRv(item.fetchReplyList(), replyRv, item, holder.adapterPosition)
      }
    }

    // 查看更多回复
    holder.getViewOrNull<LinearLayout>(R.id.reply_num_ll)?.setOnClickListener {
      mListener?.onOpenReply(item, holder.adapterPosition)
    }

    contentTv.setOnClickListener {
      // 如果选择文本时, 点击后会响应一次点击事件，此时不能响应其他事件
      if (contentTv.selectionStart == -1 && contentTv.selectionEnd == -1) {
        // Comments whose work_id is 0 or below do not report content clicks.
        if (item.work_id > 0) {
          mListener?.onContentClick(item, holder.adapterPosition)
        }
      }
    }

    contentTv.setOnLongClickListener {
      if (!LoginUtils.checkLogin()) {
        // Returning true consumes the long press even when the user is not logged in.
        return@setOnLongClickListener true
      }

      val uid = LoginUtils.uid
      // 判断是否为作者或者评论的作者
      if (uid == workBean.author_id || uid == item.author_id) {
        vibrator()
        logD("content_tv setOnLongClickListener holder.adapterPosition=${holder.adapterPosition}")
        mListener?.onLongClickComment(holder.adapterPosition, item)
      }
      true
    }

    commentBgAnim(holder)
  }

  /**
   * 评论作者消息提醒动画
   */
  private fun commentBgAnim(holder: BaseViewHolder) {
    if (showAnimMsg == 1) {
      // Only the row at position 0 plays the highlight. The flag is cleared before the delayed
      // start, so rebinding does not replay it.
      if (data.isNotEmpty() && holder.bindingAdapterPosition == 0) {
        showAnimMsg = 0
        val comment = holder.getView<View>(R.id.comment_ll)
        comment.setBackgroundColor(getAppColor(R.color.color_202020))
        comment.postDelayed({
          // The end value 0x202020 has zero alpha, so the background fades over 2s from the
          // highlight color to transparent after a 1s wait.
          mAnim = ValueAnimator.ofArgb(getAppColor(R.color.color_202020), 0x202020)
          mAnim?.duration = 2000
          mAnim?.addUpdateListener { animator ->
            comment.setBackgroundColor((animator.animatedValue as Int))
          }
          mAnim?.start()
        }, 1000)
      }
    }
  }

  /**
   * 初始化回复列表
   */
  private fun initReplyRv(
    replyList: List<ReplyBean>?,
    replyRv: RecyclerView,
    item: CommentBean,
    position: Int
  ) {
    // A null or empty reply list leaves any adapter already on the recycled view unchanged.
    if (replyList.isNullOrEmpty()) return
    val replyAdapter: ReplyAdapter
    // A recycled row already holds a ReplyAdapter, so only the first bind creates the layout
    // manager, the decoration and the adapter; later binds swap the data with setList.
    if (replyRv.adapter == null) {
      replyRv.layoutManager = LinearLayoutManager(context)
      if (replyRv.itemDecorationCount <= 0) replyRv.addItemDecoration(ReplyDecoration())
      replyAdapter = ReplyAdapter(workBean, replyList as ArrayList<ReplyBean>)
      replyRv.adapter = replyAdapter
    } else {
      replyAdapter = replyRv.adapter as ReplyAdapter
      replyAdapter.setList(replyList)
    }
    (replyRv.adapter as ReplyAdapter).setPage1(item.work_id, item.page_1, position)
    replyAdapter.mListener = mListener

    // This uses the one-shot state-2 highlight on whichever reply list is bound next.
    if (showAnimMsg == 2) {
      showAnimMsg = 0
      replyAdapter.notifyMsgBg()
    }
  }

  private fun setTipLlMargin(holder: BaseViewHolder, leftMargin: Int) {
    val tipLl = holder.getView<LinearLayout>(R.id.reply_num_ll)
    // This cast assumes the tip's parent is a LinearLayout. Reassigning layoutParams makes the new
    // margin take effect.
    val layoutParams = tipLl.layoutParams as LinearLayout.LayoutParams
    layoutParams.leftMargin = leftMargin
    tipLl.layoutParams = layoutParams
  }

  fun getNothing(): Boolean{
    return commentNothing
  }

  fun notifyMsgBg(msgType: Int) {
    showAnimMsg = msgType
  }

  fun setCommentEmpty(empty: Boolean) {
    commentNothing = empty
    // Only row 0 is refreshed after the flag changes.
    notifyItemChanged(0)
  }

}
