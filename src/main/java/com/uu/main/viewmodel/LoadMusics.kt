/*
 * Reads MediaTools.musics and sets isSelected on each entry whose path equals the given video's
 * path; a null video changes nothing.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.Video
import com.uu.common.utils.MediaTools

import java.util.ArrayList

internal fun PublishViewModel.loadMusics( video:Video?): ArrayList<Video> {
    val musics = MediaTools.musics
    video?.let {
        // This code only sets flags and never clears them.
        musics.forEach { lm ->
            if (lm.path == it.path) {
                lm.isSelected = true
            }
        }
    }
    return musics
}
