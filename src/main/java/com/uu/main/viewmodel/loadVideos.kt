/*
 * Returns the video list held by MediaTools without filtering it.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.Video
import com.uu.common.utils.MediaTools

internal fun loadVideos(): ArrayList<Video> {
    return MediaTools.videos
}
