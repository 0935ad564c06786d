/*
 * Builds the request that asks for upload slots for local videos. It records each file's width,
 * height and extension, then signs the JSON of that list together with uid, platform and channel.
 */
package com.uu.main.viewmodel

import com.google.gson.Gson
import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResItem
import com.uu.common.bean.main.Video
import com.uu.common.utils.AppUtils
import com.uu.common.utils.FileTools
import com.uu.common.utils.MediaTools
import com.uu.common.utils.Tools
import java.io.File

/**
 * 获取创建上传任务的请求
 * @param type 类型
 * @return CosResId 请求体，有本地文件不存在时返回null
 */
internal fun createUploadRequest(type: Int, uid: Long, videos: ArrayList<Video>): CosResId? {
    return CosResId().apply {
        this.type = type
        this.uid = uid
        channel = AppUtils.getChannelValue()
        platform = "mobile-android"
        // This returns null from the whole function, not just from apply, if any path has no file
        // on disk. An empty list passes this check.
        if (videos.any { !FileTools.isExists(File(it.path)) }) return null
        this.pic = ArrayList()
        videos.forEach {
            val item = CosResItem()
            // Size is read from the file only when a dimension is 0. It is written back onto the
            // Video, so the caller's list changes too.
            if (it.width == 0 || it.height == 0) {
                val size = MediaTools.getImageSize(it.path)
                it.width = size.first
                it.height = size.second
            }
            item.w = it.width
            item.h = it.height
            item.end = File(it.path).extension
            this.pic?.add(item)
        }
        var pic: String? = Gson().toJson(this.pic)
        // Gson writes a null list as the text "null", and this turns it back into a real null.
        if (pic == "null") pic = null
        // For type 0 the type is left out of the signed values.
        sign = if (type == 0) {
            Tools.sign(this.uid, pic, platform, channel)
        } else {
            Tools.sign(this.uid, type, pic, platform, channel)
        }
    }
}
