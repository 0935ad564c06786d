/*
 * Releases the controller's media file whether or not a Throwable is passed, and skips a null
 * media file.
 */
package com.uu.main.ui.publish.multiple.widget

/**
 * 视频截取结束后释放媒体文件
 */

internal class MultipleControllerViewInitVideoCutRelease(
        private val controller: MultipleControllerView.Controller,
) :
        (Throwable?) -> Unit {

    override fun invoke(p1: Throwable?) {
        controller.mediaFile?.release()
    }
}
