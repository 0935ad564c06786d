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

/**
 * Returns null if any photo file is missing. An empty photos list gives an empty pic list.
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
        if (!FileTools.isExists(File(it.path))) {
            return null
        }
    }

    request.pic = ArrayList<CosResItem>().apply {
        photos.forEach {
            val resItem = CosResItem()
            // A zero width or height is read from the image file and written back into the Video
            // itself.
            if (it.width == 0 || it.height == 0) {
                val size = MediaTools.getImageSize(it.path)
                it.width = size.first
                it.height = size.second
            }
            resItem.w = it.width
            resItem.h = it.height
            // The extension has no dot, so "a.jpg" gives "jpg".
            resItem.end = File(it.path).extension
            add(resItem)
        }
    }
    val picData = Gson().toJson(request.pic)
    // A target of 0 leaves the type out of the signature. Any other target signs it between uid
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
