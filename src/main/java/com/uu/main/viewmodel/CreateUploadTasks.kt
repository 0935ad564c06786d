/*
 * Turns the remote paths in resModel into upload tasks, pairing each with a local file by index,
 * or with unused extras for additional videos. mediaType picks the branch: 3 video, 1 image, 2
 * audio; any other value returns an empty list.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.CosResModel
import com.uu.common.bean.main.UpLoadTask
import com.uu.common.bean.main.Video
import com.uu.common.extension.logE
import android.text.TextUtils

internal suspend fun createUploadTasks(
    mediaType: Int,
    resModel: CosResModel,
    mediaPaths: ArrayList<Video>,
    mediaExtraPaths: ArrayList<Video>?
): ArrayList<UpLoadTask> {
    val uploadTasks = arrayListOf<UpLoadTask>()
    when (mediaType) {
        3 -> { // 视频
            if (resModel.video.isNotEmpty()) {
                // Covers pair by index with mediaPaths, so pic must not be longer than mediaPaths
                // or indexing throws.
                resModel.pic.forEachIndexed { index, cosPath ->
                    //先上传封面
                    val task = UpLoadTask()
                    task.localPath = mediaPaths[index].coverPath
                    task.cosPath = cosPath
                    uploadTasks += task
                }
                //上传视频
                val task = UpLoadTask()
                task.localPath = mediaPaths.first().path
                task.cosPath = resModel.video.first()
                uploadTasks += task
                if (!mediaExtraPaths.isNullOrEmpty()) {
                    // E.g. three video paths and two unused extras give two tasks, taking the
                    // extras in list order.
                    for (index in 1 until resModel.video.size) {
                        //生成任务
                        val task = UpLoadTask()
                        val extraVideo = mediaExtraPaths.find {
                            !TextUtils.isEmpty(it.path) && !it.isSelected
                        }
                        // Stays null when no unused extra with a path is left.
                        task.localPath = extraVideo?.path
                        task.cosPath = resModel.video[index]
                        uploadTasks += task
                        // Overwriting path and marking selected stops later searches from reusing
                        // this item; the caller's list now holds the cos path instead of the local
                        // one.
                        extraVideo?.path = resModel.video[index]
                        //标识取用过了
                        extraVideo?.isSelected = true
                    }
                }
            }
        }

        1 -> { // 图片
            resModel.pic.forEachIndexed { index, cosPath ->
                //生成任务
                val task = UpLoadTask()
                task.localPath = mediaPaths[index].path
                logE("生成任务 -> ${task.localPath} / $cosPath")
                task.cosPath = cosPath
                uploadTasks += task
            }
        }

        2 -> { // 音频
            // Music tasks are queued before the covers, which pair with mediaPaths by the same
            // index.
            resModel.music.forEachIndexed { index, cosPath ->
                //先上传音乐
                val task = UpLoadTask()
                task.localPath = mediaPaths[index].path
                task.cosPath = cosPath
                uploadTasks += task
            }
            //上传封面
            resModel.pic.forEachIndexed { index, cosPath ->
                val task = UpLoadTask()
                task.localPath = mediaPaths[index].coverPath
                task.cosPath = cosPath
                uploadTasks += task
            }
        }
    }
    return uploadTasks
}
