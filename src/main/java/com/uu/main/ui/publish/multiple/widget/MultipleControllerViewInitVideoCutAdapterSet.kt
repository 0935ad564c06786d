/*
 * Replaces the frame adapter's contents with the given bitmaps, and does nothing while that
 * adapter is null.
 */
package com.uu.main.ui.publish.multiple.widget

import android.graphics.Bitmap

/**
 * 视频截取adapter更新
 */

internal class MultipleControllerViewInitVideoCutAdapterSet(
        private val controller: MultipleControllerView.Controller,
) :
        (List<Bitmap>) -> Unit {

    override fun invoke(frames: List<Bitmap>) {
        controller.videoFrameAdapter?.setList(frames)
    }
}
