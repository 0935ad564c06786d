/*
 * Builds signed CosResId descriptions of local media, where each entry records width, height, file
 * extension and, for audio and video, duration. createUploadRequest handles a photo list tied to a
 * target type and id. createUploadRequestBody branches on media type into video, picture or audio
 * lists. Both check local files on disk, serialize the lists with Gson and pass the JSON with uid,
 * platform and channel to Tools.sign. A null result means a required local file is missing.
 */
package com.uu.main.viewmodel

import com.google.gson.Gson
import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResItem
import com.uu.common.bean.main.Video
import com.uu.common.extension.channelValue
import com.uu.common.utils.FileTools
import com.uu.common.utils.MediaTools
import com.uu.common.utils.Tools
import java.io.File
import android.text.TextUtils
import com.uu.common.extension.getChannelValue

/**
 * Every photo becomes one pic entry. A photo with a zero width or height is measured from its
 * file, and that Video object is updated, so callers see the new size.
 */
internal suspend fun createUploadRequest(target: Int,
                                         targetId: Long,
                                         photos: ArrayList<Video>): CosResId? {
    val request = CosResId().apply {
        type = target
        uid = targetId
        channel = channelValue
        platform = "mobile-android"
    }
    //检查是否有不存在的文件
    photos.forEach {
        // forEach is inline, so this return leaves the whole function at the first missing file,
        // not just this item.
        if (!FileTools.isExists(File(it.path))) {
            return null
        }
    }

    request.pic = ArrayList<CosResItem>().apply {
        photos.forEach {
            val resItem = CosResItem()
            // Either dimension being zero triggers a measurement; a 0×1080 photo, for example,
            // takes both values from MediaTools.getImageSize.
            if (it.width == 0 || it.height == 0) {
                val size = MediaTools.getImageSize(it.path)
                it.width = size.first
                it.height = size.second
            }
            resItem.w = it.width
            resItem.h = it.height
            // extension is the text after the last dot of the file name, or empty when there is
            // none; "a.jpg" gives "jpg".
            resItem.end = File(it.path).extension
            add(resItem)
        }
    }
    val picData = Gson().toJson(request.pic)
    // For target 0 the target is left out of the signature; any other target is signed between uid
    // and the pic JSON.
    request.sign = if (target == 0) Tools.sign(request.uid,
                                                if ("null" == picData) {
                                                    null
                                                } else {
                                                    picData
                                                },
                                                request.platform, request.channel) else
                Tools.sign(request.uid, target,
                                                if ("null" == picData) {
                                                    null
                                                } else {
                                                    picData
                                                },
                                                request.platform, request.channel)

    return request
}

/**
 * @param uid             用户编号
 * @param mediaType       1 图片、3 视频、其他为音频
 * @param mediaPaths      需要上传的文件
 * @param mediaExtraPaths 额外添加的短视频
 * @return 返回null，说明要上传的本地文件不存在
 */
internal suspend fun createUploadRequestBody(
    uid: Long,
    mediaType: Int,
    mediaPaths: ArrayList<Video>,
    mediaExtraPaths: ArrayList<Video>?
): CosResId? {
    // These fields are filled first because uid, platform and channel feed the signature at the
    // end.
    val cosResId = CosResId()
    cosResId.uid = uid
    cosResId.channel = getChannelValue()
    cosResId.platform = "mobile-android"
    // Only 3 selects video and only 1 selects pictures; every other value, such as 0 or 2, is
    // handled as audio.
    when (mediaType) {
        3 -> { // 视频
            cosResId.video = ArrayList<CosResItem>()
            mediaPaths.forEach { video ->
                if (!TextUtils.isEmpty(video.path)) {//处理视频
                    val fVideo = File(video.path)
                    // A missing video file is skipped with return@forEach, which moves on to the
                    // next item instead of failing the whole request.
                    if (!FileTools.isExists(fVideo)) return@forEach
                    if (!TextUtils.isEmpty(video.coverPath)) {
                        val fCover = File(video.coverPath)
                        if (FileTools.isExists(fCover)) {
                            // A cover becomes a pic entry sized like its video, and only when the
                            // cover file exists.
                            cosResId.pic = ArrayList<CosResItem?>()
                            val picVideo = CosResItem()
                            picVideo.w = video.width
                            picVideo.h = video.height
                            picVideo.end = fCover.extension
                            cosResId.pic.add(picVideo)
                        }
                    }
                    val v = CosResItem()
                    v.w = video.width
                    v.h = video.height
                    v.t = video.duration
                    // Orientation is "h" only when width strictly exceeds height; a square 720×720
                    // video counts as "v".
                    v.hv = if (video.width > video.height) "h" else "v"
                    v.end = fVideo.extension
                    cosResId.video.add(v)
                }
            }
            // Extra videos join the same video list without covers, and missing files are skipped.
            mediaExtraPaths?.forEach { video ->
                if (!TextUtils.isEmpty(video.path)) {//加入视频包
                    val fVideo = File(video.path)
                    if (!FileTools.isExists(fVideo)) return@forEach
                    val v = CosResItem()
                    v.w = video.width
                    v.h = video.height
                    v.t = video.duration
                    v.hv = if (video.width > video.height) "h" else "v"
                    v.end = fVideo.extension
                    cosResId.video.add(v)
                }
            }
        }

        1 -> { // 图片
            // Pictures are all-or-nothing: one missing file makes the call return null before any
            // list is built.
            if (mediaPaths.any { video -> !FileTools.isExists(File(video.path)) }) return null//存在缺失的图片文件
            cosResId.pic = ArrayList<CosResItem?>()
            mediaPaths.forEach { video ->
                val picVideo = CosResItem()
                picVideo.w = video.width
                picVideo.h = video.height
                picVideo.end = File(video.path).extension
                cosResId.pic.add(picVideo)
            }
        }

        else -> { // 音频
            // Only the first path is used, and first() throws NoSuchElementException on an empty
            // list.
            val video = mediaPaths.first()
            val fAudio = File(video.path)
            if (!FileTools.isExists(fAudio)) return null
            if (!TextUtils.isEmpty(video.coverPath)) {
                val fCover = File(video.coverPath)
                if (FileTools.isExists(fCover)) {
                    cosResId.pic = ArrayList<CosResItem?>()
                    val picVideo = CosResItem()
                    // Audio cover and track entries use a fixed 1×1 size instead of the Video's
                    // dimensions.
                    picVideo.w = 1
                    picVideo.h = 1
                    picVideo.end = fCover.extension
                    cosResId.pic.add(picVideo)
                }
            }
            cosResId.music = ArrayList<CosResItem?>()
            val v = CosResItem()
            v.w = 1
            v.h = 1
            v.t = video.duration
            v.end = fAudio.extension
            cosResId.music.add(v)
        }
    }
    val gson = Gson()
    //组拼需要进行签名的串
    var videoJson = gson.toJson(cosResId.video)
    // Gson turns a null list into the string "null", so lists the chosen branch never created are
    // signed as null.
    if (videoJson == "null") videoJson = null
    var musicJson = gson.toJson(cosResId.music)
    if (musicJson == "null") musicJson = null
    var picJson = gson.toJson(cosResId.pic)
    if (picJson == "null") picJson = null
    // The signing order is uid, pic, music, video, platform, channel, and changing it changes the
    // signature.
    cosResId.sign = Tools.sign(cosResId.uid, picJson, musicJson, videoJson, cosResId.platform, cosResId.channel)
    return cosResId
}
