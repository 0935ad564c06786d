/*
 * Plays the video works of a vertical detail pager. When a page is selected, the player for this
 * fragment is fetched from TXDetailPlayerManage, and any different previous player is released.
 * The work's first stream then plays in that page's player_rl, while the next work's stream is
 * pre-downloaded. The current player and danVisible are the state every handler shares: seeking,
 * pause and resume, the danmaku toggle and new comments all go to that player, and onDestroyView
 * releases it through the manager. Clicks from VideoDetailAdapter arrive through
 * IVideoDetailListener and pass to helpers such as handleLike and showComment, with rows refreshed
 * at their position plus headerLayoutCount.
 */
package com.uu.main.detail

import android.view.View
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.tencent.liteav.demo.play.controller.controler.TXDetailPlayer
import com.tencent.liteav.demo.play.view.TCPointSeekBar
import com.uu.common.bean.CommentBean
import com.uu.common.bean.WorkBean
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.fragment.HomeAddCommentFragment
import com.uu.main.setting.DanMuUserFragment
import com.uu.main.setting.IDanMuFragmentListener
import com.uu.main.utils.TXDetailPlayerManage
import com.uu.main.utils.WorkUtils

/**
 * The vertical pager of video works (hosted by VideoMusicDetailActivity): the selected page plays
 * its video; like, follow, comments, danmaku, share / delete / report and record-along act on the
 * shown work.
 */
class VideoDetailFragment : BaseDetailFragment(), IVideoDetailListener, IDanMuFragmentListener {

    companion object {
        const val TAG = "VideoDetailFragment"

        /**
         * Builds a fragment whose arguments carry every parameter under a fixed string key; list
         * may be null. usePrivilege is stored as key_d_type and enterType as key_detail_search, so
         * readers must use these keys, not the parameter names.
         */
        fun instance(
            from: Int,
            workId: Long,
            page1: Long,
            page2: Long,
            list: ArrayList<WorkBean>?,
            trackId: String?,
            trackInfo: String?,
            usePrivilege: Int,
            superID: Long,
            sourcePageNum: Int,
            enterType: Int,
            tagId: Long
        ) = VideoDetailFragment().apply {
            arguments = bundleOf(
                "key_from_what" to from,
                "key_work_id" to workId,
                "key_page_1" to page1,
                "key_page_2" to page2,
                "key_work_list" to list,
                "track_id" to trackId,
                "track_info" to trackInfo,
                "key_d_type" to usePrivilege,
                "key_super_id" to superID,
                "key_share_page_num" to sourcePageNum,
                "key_detail_search" to enterType,
                "key_tag_id" to tagId
            )
        }
    }

    /**
     * Created on first use; its second argument is true only when from equals 1.
     */
    private val mAdapter by lazy { VideoDetailAdapter(this, from == 1) }

    /**
     * Player bound to the selected page; null before the first selection and after onDestroyView.
     */
    private var player: TXDetailPlayer? = null

    /**
     * Danmaku visibility chosen by the user; it starts true and is applied to every player fetched
     * later, so the choice survives page changes.
     */
    private var danVisible = true

    override fun getLayoutResId(): Int = R.layout.fragment_video_detail

    override fun fetchAdapter(): BaseDetailAdapter = mAdapter

    override fun onItemHolderSelect(holder: BaseViewHolder, position: Int) {
        // The holder is recorded before the item lookup, so it is kept even when the position has
        // no item.
        currentPlayHolder = holder
        val work = mAdapter.getItemOrNull(position) ?: return
        // Only the first URL plays; a null or empty list passes a null url to play.
        val url = work.source_url_list?.firstOrNull()
        val newPlayer = TXDetailPlayerManage.INSTANCE.fetchPlayer(this)
        // The manager may hand back the same player; it is released only when a different one
        // replaces it, since releasing the same instance would stop what is about to play.
        player?.takeIf { it != newPlayer }?.release()
        player = newPlayer
        // Settings are applied again on every selection because the player may be a new one.
        newPlayer.setDanVisible(danVisible)
        // The listener captures this page's work, so a tapped danmaku opens the sheet for the work
        // that was selected.
        newPlayer.setOnDanmakuClickListener { json -> showDanMuUser(work, json) }
        newPlayer.play(url, holder.getView<RelativeLayout>(R.id.player_rl))
        // On the last page getItemOrNull gives null, so null is passed as the URL to pre-download.
        TXDetailPlayerManage.INSTANCE.preDownload(this, mAdapter.getItemOrNull(position + 1)?.source_url_list?.firstOrNull())
    }

    override fun childViewDetachedFromWindow(view: View) {
        // Drops the recorded holder once its view leaves the window, so a recycled view is not
        // taken for the playing page.
        if (currentPlayHolder?.itemView == view) {
            currentPlayHolder = null
        }
    }

    /** A new comment on a work counts on its page and runs over the video as a danmaku. */
    override fun addCommentSuccessInner(newComment: CommentBean) {
        // Finds the work by id, since the comment may belong to any loaded work; with no match
        // nothing changes.
        val position = mAdapter.data.indexOfFirst { it.work_id == newComment.work_id }
        if (position < 0) return
        val work = mAdapter.data[position]
        work.comment_num = work.comment_num + 1
        // Adapter positions include header rows, so the data index is shifted by
        // headerLayoutCount; the "data" payload is handed to the adapter with the change.
        mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount, "data")
        // The danmaku runs only when the playing holder sits at that position; the whole comment
        // goes along as JSON so a tap can rebuild it in showDanMuUser.
        if (currentPlayHolder?.adapterPosition == position) {
            player?.sendDanMu(newComment.comment_content, Gson().toJson(newComment), true)
        }
    }

    /** A comment added in the comment sheet. */
    override fun addCommentSuccess(commentBean: CommentBean) {
        addCommentSuccessInner(commentBean)
    }

    /** A tapped danmaku opens its comment's author and reply sheet. */
    private fun showDanMuUser(work: WorkBean, json: String) {
        // Parses the danmaku's JSON back into a comment; malformed JSON or a null result ends here
        // without a sheet.
        val comment = try {
            Gson().fromJson(json, CommentBean::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        DanMuUserFragment.newInstance(work, comment).show(childFragmentManager, "fragment_danmu_user")
    }

    override fun onGoTopic(id: Long) {
        ARouter.getInstance().build("/activity/topic").withLong("topic_id", id).navigation()
    }

    /**
     * A logged-out user gets no change. Both callbacks refresh the row at its header-shifted
     * position, and the second also stores the new follow state on the work first.
     */
    override fun onFocusClick(position: Int, head_url: String, nick: String, focusOperate: Boolean, author_id: Long) {
        if (!LoginUtils.checkLogin()) return
        handleFocus2(model, head_url, nick, focusOperate, author_id, {
            mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)
        }, {
            mAdapter.getItemOrNull(position)?.set_follow(focusOperate)
            mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)
        })
    }

    override fun onRemoveBlackClick(position: Int, head_url: String, nick: String, addOperate: Boolean, author_id: Long) {
        if (!LoginUtils.checkLogin()) return
        handleListBlack(position, head_url, nick, addOperate, author_id, mAdapter, model)
    }

    override fun onLikeClick(position: Int, workBean: WorkBean) {
        handleLike(position, mAdapter, WorkUtils.convertLikeBean(workBean), model)
    }

    override fun onInputContentClick(fast: Boolean, workBean: WorkBean) {
        showAddComment(fast, workBean)
    }

    /**
     * Looks the work up by id; when it is not in the list, position is -1, getItemOrNull gives
     * null and no sheet opens.
     */
    override fun onMoreClick(workId: Long, realUserId: Long) {
        val position = mAdapter.data.indexOfFirst { it.work_id == workId }
        val work = mAdapter.getItemOrNull(position) ?: return
        // Whether deletion is offered is what canDelete returns for realUserId and the work; null
        // name, title and cover fall back to empty strings.
        showDeleteWork(work.author_name, work.source_url_list?.firstOrNull(), workId, realUserId,
            canDelete(realUserId, work), work.author_name ?: "", work.title ?: "", work.type,
            work.first_pic_url ?: "", position)
    }

    override fun onCommentClick(position: Int, workBean: WorkBean) {
        // position is unused; the sheet gets the work together with page1 and page2.
        showComment(workBean, page1, page2)
    }

    /** Records along with the work: its layout and streams go to the frame chooser. */
    override fun onTogetherRecord(workBean: WorkBean) {
        val streams = workBean.merge_stream
        // Without merge streams there is nothing to record along to, so it returns before any
        // permission request.
        if (streams.isNullOrEmpty()) return
        // The frame chooser opens only from the requestPermission callback, with a copy of the
        // streams and the work's merge_layout.
        requestPermission {
            ARouter.getInstance().build("/activity/choose_frame")
                .withStringArrayList("detail_url_list", ArrayList(streams))
                .withString("detail_frame_fid", workBean.merge_layout)
                .navigation()
        }
    }

    override fun onProgressChanged(seekBar: TCPointSeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: TCPointSeekBar?) {
    }

    /**
     * Seeks only when the user releases the bar, using its final progress; a null bar is ignored.
     */
    override fun onStopTrackingTouch(seekBar: TCPointSeekBar?) {
        seekBar ?: return
        player?.onStopTrackingTouch(seekBar.progress)
    }

    override fun onBackClick() {
        requireActivity().onBackPressed()
    }

    /** Shows or hides the danmaku over the video. */
    override fun onDanClick() {
        // Flips the flag and applies it to the current player; onItemHolderSelect applies it to
        // players fetched later.
        danVisible = !danVisible
        player?.setDanVisible(danVisible)
    }

    /** Replies to the comment of a tapped danmaku. */
    override fun onReplyDan(bean: CommentBean?) {
        // Needs a shown work and a logged-in user. An existing sheet under the same tag is removed
        // first, so only one is open; commitAllowingStateLoss lets this run even after state was
        // saved.
        val work = currentWork ?: return
        if (!LoginUtils.checkLogin()) return
        childFragmentManager.findFragmentByTag("fragment_home_comment_add")?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        HomeAddCommentFragment.newInstance(null, work, bean, false)
            .show(childFragmentManager, "fragment_home_comment_add")
    }

    override fun onPause() {
        super.onPause()
        // With no player yet, pause and resume do nothing.
        player?.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.onResume()
    }

    override fun onDestroyView() {
        // The manager releases this fragment's player before the view goes away, and the field is
        // cleared so later callbacks find no player.
        TXDetailPlayerManage.INSTANCE.releasePlayer(this)
        player = null
        super.onDestroyView()
    }
}
