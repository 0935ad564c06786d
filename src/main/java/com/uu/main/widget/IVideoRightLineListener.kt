/*
 * Receives actions from the controls beside a video: like, comment, recording together, toggling
 * the screen display, and the more menu with the work and real user ids.
 */
package com.uu.main.widget

import com.uu.common.bean.WorkBean

interface IVideoRightLineListener {
    fun onLikeClick(position:Int,workBean:WorkBean)
    fun onCommentClick(position:Int,workBean:WorkBean)
    fun onTogetherRecord(workBean:WorkBean)
    fun onSwitchShowScreen(show:Boolean)
    fun onMoreClick(workId: Long,realUserId:Long)
}
