/*
 * Defines the callbacks a home list adapter calls to report follow, collect, like and audio or
 * video playback actions to its host, which handle each action.
 */
package com.uu.main.callback

import android.view.View
import android.view.ViewGroup

import com.uu.main.bean.WorkBean

interface IHomeAdapterListener {
    /**
     * focus
     */
    fun onFocusClick(
        head_url: String,
        nick: String,
        focusOperate: Boolean,
        author_id: Long,
        position: Int
    )

    /**
     * collect
     */
    fun onCollectClick(workBean: WorkBean, position: Int)

    /**
     * like
     */
    fun onLikeClick(workBean: WorkBean, position: Int)

    /**
     * play audio
     */
    fun onPlayMusicClick(url: String, group: ViewGroup?, duration: Long)

    /**
     * play video
     */
    fun onPlayVideoClick(
        url: String,
        title: String?,
        group: ViewGroup,
        showFull: Boolean,
        position: Int
    )

    /**
     * The only callback without existing documentation; it receives just the row's cover view,
     * with no URL or position.
     */
    fun onPlayVideoForbid(cover_iv: View)
}
