/*
 * Declares the callbacks that a video detail view sends to its host. They cover topic navigation,
 * follow and blacklist actions on an author, likes, comments, input, recording and seek bar drags.
 * The interface holds no state or logic, so each implementation decides what every event does.
 */
package com.uu.main.detail

import com.tencent.liteav.demo.play.view.TCPointSeekBar
import com.uu.common.bean.WorkBean

interface IVideoDetailListener {

    fun onGoTopic(id: Long)

    fun onFocusClick(
        position: Int,
        head_url: String,
        nick: String,
        focusOperate: Boolean,
        author_id: Long
    )

    fun onRemoveBlackClick(
        position: Int,
        head_url: String,
        nick: String,
        addOperate: Boolean,
        author_id: Long
    )


    fun onLikeClick(
        position: Int,
        workBean: WorkBean
    )


    fun onInputContentClick(
        fast: Boolean,
        workBean: WorkBean
    )

    fun onMoreClick(
        workId: Long,
        realUserId: Long
    )

    fun onCommentClick(
        position: Int,
        workBean: WorkBean
    )


    fun onTogetherRecord(
        workBean: WorkBean
    )


    /**
     * The seek bar argument is nullable, so implementations must handle a null reference.
     */
    fun onProgressChanged(
        seekBar: TCPointSeekBar?,
        progress: Int,
        fromUser: Boolean
    )

    fun onBackClick()

    fun onDanClick()

    fun onStartTrackingTouch(seekBar: TCPointSeekBar?)

    fun onStopTrackingTouch(seekBar: TCPointSeekBar?)

}
