/*
 * Binds each reply of a work's comment into a row that shows the time, a header with a like
 * toggle, link-aware content and a long-press delete request. setPage1 must be called first,
 * because the long-press guard needs a non-negative position and a positive page and work id.
 * Likes and long-presses go to mListener together with mPosition1 and the row's adapter position.
 * notifyMsgBg sets a one-shot flag that the next bind of row 0 uses to play a background
 * highlight.
 */
package com.uu.main.widget

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.ReplyBean
import com.uu.common.bean.WorkBean
import com.uu.common.extension.fetchTime
import com.uu.common.extension.getAppColor
import com.uu.common.extension.vibrator
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.bean.DeleteData
import com.uu.main.utils.CommentUtils
import com.uu.main.utils.MyLinkedMovementMethod

class ReplyAdapter(
    val workBean: WorkBean,
    replyBeanList: java.util.ArrayList<ReplyBean>
) :
    BaseQuickAdapter<ReplyBean, BaseViewHolder>(R.layout.item_reply, replyBeanList) {
    /**
     * Stays 0 until setPage1 runs, and the long-press guard rejects 0.
     */
    private var mWorkId: Long = 0
    private var mPage1: Long =-1    //评论id 后面需要用
    /**
     * Passed to every listener call as the outer position; -1 until setPage1, which blocks
     * long-press.
     */
    var mPosition1: Int = -1
    var mListener: ICommentListener? = null    //长按评论处理监听
    var showAnimMsg = false //回复消息后从第一条消息开始 有1s的背景高亮效果
    var mAnim: ValueAnimator? = null    //背景高亮的动画

    fun setPage1(workId: Long, page1: Long, position: Int) {
        mPage1 = page1
        mWorkId = workId
        mPosition1 = position
    }

    /**
     * 回复消息成功后有背景高亮动画
     */
    private fun commentBgAnim(helper: BaseViewHolder) {
        /**
         * 用于区分是不是发送了评论消息，仅在回复消息成功后高亮一下消息，不能每次滚动都高亮
         */
        if (showAnimMsg) {
            //是否展示评论高亮动画
            if (!data.isNullOrEmpty()) {
                //是否是第一条消息
                val adapterPosition = helper.bindingAdapterPosition
                // Only row 0 is highlighted, and the flag is cleared here so that later rebinds or
                // scrolling do not replay it.
                if (adapterPosition == 0) {
                    showAnimMsg = false //只展示一次 结束后标志置为false
                    val message_item = helper.getView<View>(R.id.comment_ll)
                    message_item.setBackgroundColor(getAppColor(R.color.color_202020))
                    // The row keeps the start colour for 1000 ms, then the animator fades it over
                    // 2000 ms; mAnim keeps only the most recent animator.
                    message_item.postDelayed({
                        mAnim = ValueAnimator.ofArgb(getAppColor(R.color.color_202020), 2105376)
                        mAnim?.duration = 2000
                        mAnim?.addUpdateListener { animation ->
                            message_item.setBackgroundColor(animation.animatedValue as Int)
                        }
                        mAnim?.start()
                    }, 1000)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ReplyBean) {
        val head_view = holder.getView<CommentHeadView>(R.id.comment_hv)
        val content_tv = holder.getView<TextView>(R.id.content_tv)
        holder.setText(R.id.time_tv, fetchTime(item.create_time))
        //初始化头部信息
        head_view.initUI(workBean, item, true)
        // Updates the item in place, then rebinds the row. Example: liked with like_num 1 gives 0
        // and is_like false; the clamp keeps the count from going below zero.
        head_view.setLikeClick { likeRequest ->
            if (item.is_like) {
                item.like_num -= 1
            } else {
                item.like_num += 1
            }
            if (item.like_num < 0) {
                item.like_num = 0
            }
            item.is_like = !item.is_like
            notifyItemChanged(holder.adapterPosition)
            // is_like is already flipped, so the negation gives the state before the click: a
            // reply that was liked passes true.
            mListener?.onLikeClick(likeRequest, mPosition1, holder.adapterPosition, !item.is_like)
        }
        //组合评论统一处理类
        content_tv.text = CommentUtils.handleCommentAt(item.comment_content)
        content_tv.movementMethod = MyLinkedMovementMethod.getInstance()
        content_tv.setOnLongClickListener {
            // Needs setPage1 to have run and the reply to have a non-negative page_2.
            if (mPosition1 >= 0 && mPage1 > 0 && item.page_2 >= 0 && mWorkId > 0) {
                if (LoginUtils.login()) {
                    // Only the work's author or the reply's author gets the vibration and the
                    // delete request.
                    if (LoginUtils.uid == workBean.author_id || LoginUtils.uid == item.author_id) {
                        vibrator()
                        mListener?.onLongClickReply(
                            DeleteData(
                                mPosition1,
                                holder.adapterPosition,
                                mPage1,
                                item.page_2,
                                mWorkId,
                                item.messageId
                            )
                        )
                    }
                }
            }
            // The long press is always consumed, even when the guards stop the listener call.
            return@setOnLongClickListener true
        }
        commentBgAnim(holder)
    }

    /**
     * Has no effect until row 0 is bound again, so the caller must trigger a rebind.
     */
    fun notifyMsgBg() {
        showAnimMsg = true
    }
}
