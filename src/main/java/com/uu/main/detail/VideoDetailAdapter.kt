/*
 * Binds one WorkBean to each item_video_detail row, filling in the author, time, title, topic
 * tags, tool tags, head area, seek bar, cover image, bottom input bar and right-side line. Most
 * taps and seek events are passed on to the nullable listener, so with a null listener they do
 * nothing. Author-name taps, tool-tag taps and the clear-screen toggle are handled here instead.
 * Whether the cover shows depends on currentPlayPos from the base adapter. When a row leaves the
 * window, any TXDetailPlayer in it is taken out and reset, and the cover is shown again.
 */
package com.uu.main.detail

import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.liteav.demo.play.controller.controler.PlayerUtils
import com.tencent.liteav.demo.play.controller.controler.TXDetailPlayer
import com.tencent.liteav.demo.play.view.TCPointSeekBar
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.TagBean
import com.uu.common.bean.WorkBean
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.dp2px
import com.uu.common.extension.fetchTime
import com.uu.common.utils.AnalyseUtils
import com.uu.common.utils.ImageUtils
import com.uu.main.InstrumentActivity
import com.uu.main.R
import com.uu.main.utils.CommentUtils
import com.uu.main.utils.MyLinkedMovementMethod
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.IVideoBottomInputListener
import com.uu.main.widget.IVideoRightLineListener
import com.uu.main.widget.TagViewLayout
import com.uu.main.widget.VideoBottomInputView
import com.uu.main.widget.VideoRightLineView

/**
 *  视频详情适配器
 *
 */
class VideoDetailAdapter(var listener: IVideoDetailListener?, var fromHomeRecommend: Boolean = false) :
    BaseDetailAdapter(R.layout.item_video_detail) {

    /**
     * Runs when a row scrolls off or is recycled, so a detached row keeps no player inside its
     * player container.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        pauseVideoAndResetUi(holder)
    }

    private fun realInitUi(workBean: WorkBean, holder: BaseViewHolder) {
        // Setting even an empty listener makes the view clickable, which is what lets it take the
        // tap.
        holder.getView<View>(R.id.background_view).setOnClickListener {
            //拦截事件 不要交给父类
        }
        holder.setText(R.id.name_tv, workBean.author_name)
        holder.getView<View>(R.id.name_tv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                WorkUtils.goPersonOrBandInfo(workBean.author_id)
            }
        })
        // Rows opened from the home recommend feed hide the creation time, and every other row
        // shows it. Both branches set visibility because the view may be reused from another row.
        if (fromHomeRecommend) {
            holder.setGone(R.id.time_tv, true)
        } else {
            holder.setGone(R.id.time_tv, false)
            holder.setText(R.id.time_tv, workBean.create_time.fetchTime())
        }

        val tagView = holder.getView<TagViewLayout>(R.id.detail_tag)

        // First turns @-mentions in the title into spans, then trims the text to fit the device
        // width minus 62dp. For example, a 1080px-wide screen at density 3 leaves 1080 - 186 =
        // 894px.
        var string: SpannableString = CommentUtils.handleCommentAt(workBean.title)
        val contentTv = holder.getView<TextView>(R.id.title_tv)
        string =
            CommentUtils.limitLines(contentTv, string, deviceWidth() - dp2px(62f))
        contentTv.text = string
        // Without a movement method, clickable spans in the title would not respond to taps.
        contentTv.movementMethod = MyLinkedMovementMethod.getInstance()
        if (workBean.tag.isNullOrEmpty()) {
            tagView.visibility = View.GONE
        } else {
            tagView.visibility = (View.VISIBLE)
            tagView.initData(workBean.tag)
            // The tag listener is replaced on every bind, so a recycled view never routes a tap to
            // a topic from an earlier row.
            tagView.listener = object : TagViewLayout.IClickTagListener {
                override fun onClick(bean: TagBean) {
                    listener?.onGoTopic(bean.id)
                }
            }
        }
        val toolTagView = holder.getView<TagViewLayout>(R.id.tool_tag)
        if (workBean.tool.isNullOrEmpty()) {
            toolTagView.visibility = (View.GONE)
        } else {
            // Each tool entry is copied into a TagBean with music set to true, and the tool id
            // goes into idMusic, not id.
            val lis = ArrayList<TagBean>()
            workBean.tool?.forEach {
                val bean = TagBean()
                bean.name = (it.name)
                bean.idMusic = (it.id)
                bean.icon = (it.icon)
                bean.music = true
                bean.type = (it.type)
                bean.model = (it.model)
                lis.add(bean)
            }
            toolTagView.visibility = (View.VISIBLE)
            toolTagView.initData(lis)
            // The position indexes into lis, the same list passed to initData just above, so the
            // two stay aligned.
            toolTagView.setOnTagClickListener { _, position, _ ->
                val bean = lis[position]
                InstrumentActivity.toInstrumentDetail(bean.idMusic)
                true
            }
        }
    }

    /**
     * The callbacks read holder.adapterPosition when clicked, not when bound, so they report the
     * row's current place. A null head URL or nickname is passed on as an empty string.
     */
    override fun initHeadInfo(holder: BaseViewHolder, workBean: WorkBean) {
        holder.getView<VideoRightLineView>(R.id.right_line).initData(
            workBean.author_head_url,
            workBean.author_name,
            workBean.is_follow,
            workBean.is_black,
            workBean.author_id,
            workBean.sub_author_id,
            workBean.work_id,
            { head_url, nick, focusOperate, authorId ->
                listener?.onFocusClick(holder.adapterPosition, head_url.orEmpty(), nick.orEmpty(), focusOperate, authorId)
            },
            { head_url, nick, addOperate, authorId ->
                listener?.onRemoveBlackClick(holder.adapterPosition, head_url.orEmpty(), nick.orEmpty(), addOperate, authorId)
            }
        )
        holder.getView<View>(R.id.back_fl).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onBackClick()
            }
        })
    }

    /**
     * Binds the text and tags first, then sends every seek bar event straight on to the listener.
     */
    override fun initUi(holder: BaseViewHolder, workBean: WorkBean, url: String) {
        realInitUi(workBean, holder)
        holder.getView<TCPointSeekBar>(R.id.seek_progress)
            .setOnSeekBarChangeListener(object : TCPointSeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: TCPointSeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    listener?.onProgressChanged(seekBar, progress, fromUser)
                }

                override fun onStartTrackingTouch(seekBar: TCPointSeekBar?) {
                    listener?.onStartTrackingTouch(seekBar)
                }

                override fun onStopTrackingTouch(seekBar: TCPointSeekBar?) {
                    listener?.onStopTrackingTouch(seekBar)
                }
            })
        // Only the row at currentPlayPos hides its cover. Every other row shows it with alpha
        // forced back to 1, in case a reused view had it lowered.
        if (currentPlayPos == holder.adapterPosition) {
            holder.setVisible(R.id.cover_iv, false)
        } else {
            holder.setVisible(R.id.cover_iv, true)
            holder.getView<ImageView>(R.id.cover_iv).alpha = 1F
        }
        // The image is loaded even when the cover is hidden, so it is ready when the cover is
        // shown again.
        ImageUtils.loadImage(holder.getView<ImageView>(R.id.cover_iv), workBean.first_pic_url)
    }


    override fun initLikeMessage(workBean: WorkBean, holder: BaseViewHolder) {
        holder.getView<VideoBottomInputView>(R.id.bottom_comment_out)
            .initUi(workBean, holder.adapterPosition,
                object : IVideoBottomInputListener {
                    override fun onDanClick() {
                        listener?.onDanClick()
                    }

                    override fun onInputContentClick(fast: Boolean, workBean: WorkBean) {
                        listener?.onInputContentClick(fast, workBean)
                    }
                })
        val lineView = holder.getView<VideoRightLineView>(R.id.right_line)
        // The bottom layout is shown on every bind, which clears any clear-screen state left over
        // from an earlier row.
        holder.setGone(R.id.bottom_layout, false)
        lineView.initUi(holder.adapterPosition, workBean, object : IVideoRightLineListener {
            override fun onTogetherRecord(workBean: WorkBean) {
                listener?.onTogetherRecord(workBean)
            }

            override fun onMoreClick(workId: Long, realUserId: Long) {
                listener?.onMoreClick(workId, realUserId)
            }

            override fun onLikeClick(position: Int, workBean: WorkBean) {
                listener?.onLikeClick(position, workBean)
            }

            override fun onCommentClick(position: Int, workBean: WorkBean) {
                listener?.onCommentClick(position, workBean)
            }

            // Hiding the bottom layout logs an analytics event. Showing it again only restores the
            // layout.
            override fun onSwitchShowScreen(show: Boolean) {
                holder.setGone(R.id.bottom_layout, !show)
                if (!show) {
                    AnalyseUtils.onEvent("detail_clear_screen")
                }
            }
        })
    }

    /**
     * getViewOrNull lets this run on holders that lack these ids. Only the first child of
     * player_rl is checked. The player is removed from its parent before it is reset.
     */
    private fun pauseVideoAndResetUi(holder: BaseViewHolder) {
        val rl = holder.getViewOrNull<RelativeLayout>(R.id.player_rl)
        if (null != rl && rl.childCount > 0) {
            val cView = rl.getChildAt(0)
            if (cView is TXDetailPlayer) {
                PlayerUtils.removeSelfFromParent(cView)
                cView.resetPlayer()
            }
        }
        // The cover is made visible so the row shows the still image the next time it appears.
        holder.getViewOrNull<View>(R.id.cover_iv)?.visibility = View.VISIBLE
    }
}
