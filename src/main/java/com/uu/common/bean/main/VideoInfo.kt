package com.uu.common.bean.main

/**
 * Server id and COS path of an uploaded video.
 */
class VideoInfo {
    var videoId: String? = null
    var videoPath: String? = null
}
