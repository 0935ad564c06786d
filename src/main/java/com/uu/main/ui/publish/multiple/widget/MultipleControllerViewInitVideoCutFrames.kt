/*
 * Takes five square 62dp thumbnails from the controller's media file at evenly spaced times. Any
 * frame that fails to decode is skipped, so the list may hold fewer than five.
 */
package com.uu.main.ui.publish.multiple.widget

import android.graphics.Bitmap
import com.uu.common.extension.dp2px

/**
 * 视频截取图片集
 */

internal class MultipleControllerViewInitVideoCutFrames(
        private val controller: MultipleControllerView.Controller,
) :
        () -> List<Bitmap> {

    override fun invoke(): List<Bitmap> {
        val frames: MutableList<Bitmap> = mutableListOf()
        val frameSize = dp2px(62F)
        repeat(5) {
            // With an endTime of 10000 the times are 0, 2000, 4000, 6000 and 8000, so the last
            // frame sits at four fifths of endTime.
            val p = it * 1F / 5 * controller.endTime
            val frame = controller.mediaFile?.getVideoFrameByTime(
                    p.toLong(), true,
                    frameSize,
                    frameSize
            )
            if (frame?.toBitmap() != null) {
                frames.add(frame.toBitmap())
            }
        }
        return frames
    }
}
