/*
 * Builds one upload task per COS path in cosResModel.pic, pairing it with the local video path at
 * the same index.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.CosResModel
import com.uu.common.bean.main.UpLoadTask
import com.uu.common.bean.main.Video

internal class UploadTaskBuilder(
    private val cosResModel: CosResModel,
    private val videos: ArrayList<Video>
) {
    operator fun invoke(): ArrayList<UpLoadTask> {
        return ArrayList<UpLoadTask>().apply {
            cosResModel.pic.forEachIndexed { i, cosPath ->
                val upTask = UpLoadTask()
                // Videos are indexed by pic position, so videos needs at least as many entries as
                // pic, or this throws.
                upTask.localPath = videos[i].path
                upTask.cosPath = cosPath
                this.add(upTask)
            }
        }
    }
}
