/*
 * Makes one upload task per remote path in the model, pairing it with the local path of the video
 * at the same index.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.CosResModel
import com.uu.common.bean.main.UpLoadTask
import com.uu.common.bean.main.Video

internal fun createUploadTasks(model: CosResModel, videos: ArrayList<Video>): ArrayList<UpLoadTask> {
    val tasks = ArrayList<UpLoadTask>()
    // The code expects pic and videos to be in the same order, with no more remote paths than
    // videos.
    model.pic.forEachIndexed { index, item ->
        val task = UpLoadTask()
        task.localPath = videos[index].path
        task.cosPath = item
        tasks.add(task)
    }
    return tasks
}
