/*
 * Gathers every action a work feed item can raise, so one host handles likes, shares, video
 * playback, detail navigation, comment input, topics, follows, music and picture viewing. Most
 * methods pass the WorkBean and its adapter position, so the host can update that exact item after
 * it acts.
 */
package com.uu.main.callback

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.CommentBean
import com.uu.common.bean.WorkBean

import java.util.ArrayList

interface IClickListener {
    // 点赞
    fun onLikeClick(workBean: WorkBean, position: Int)

    // 分享
    fun onShareClick(workBean: WorkBean, position: Int)

    // 视频播放界面，播放的presenter
    fun onPlayVideoClick(url: String, group: ViewGroup, showFull: Boolean, position: Int)

    fun onPlayVideoForbid(cover_iv: View)

    /**
     * fromSearch defaults to false, so callers outside search results can leave it out.
     */
    fun onGoToDetail(list: MutableList<WorkBean>?, wid: Long, trackId: String?, trackInfo: String?,fromSearch: Boolean = false)

    fun onInputContentClick(fast: Boolean, workBean: WorkBean, holder: BaseViewHolder)

    fun onGoTopic(topicId: Long)

    fun onFocusClick(position: Int, head_url: String, nick: String, focusOperate: Boolean, author_id: Long)

    fun onLikeWorkUserClick(workBean: WorkBean?)

    fun onMusicToolClick(idMusic: Long)

    fun onCommentIconClick(workBean: WorkBean?, position: Int)

    fun onCommentContentClick(workBean: WorkBean, commentBean: CommentBean)

    fun onPicClick(
        index: Int,
        picUrlList: ArrayList<String?>?
    )
}
