/*
 * Receives the Qiniu editor's save callbacks while clips are merged and turns progress into an
 * overall percentage. Success or failure goes to the given callbacks, and a success with an empty
 * path counts as failure.
 */
package com.uu.main.ui.publish.multiple.widget

import android.text.TextUtils
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.uu.common.extension.logE
import com.uu.main.record.bean.CameraVideo

/**
 * 合成视频callback
 */

class MultipleControllerViewMixVideo2 constructor(
        private val onFailure: () -> Unit,
        private val onSuccess: (CameraVideo) -> Unit,
        private val view: MultipleControllerView,
        private val onProgress: (Int) -> Unit,
) :
        PLVideoSaveListener {

    /**
     * Zero means no throttle window is open; otherwise it holds the time the current window
     * started.
     */
    private var saveInterval: Long = 0L

    override fun onProgressUpdate(percentage: Float) {
        // An update first opens a window, and only a later update at least 300 ms on reports
        // progress and closes it.
        if (saveInterval == 0L) {
            saveInterval = System.currentTimeMillis()
        } else if ((System.currentTimeMillis() - saveInterval) >= 300) {
            saveInterval = 0L
            val size = view.controllerList.size()
            // Counts the merge as the last of size + 1 equal steps: with 2 controllers and
            // percentage 0.5, p = 66.7 + 16.7 = 83.
            val p = (size * 100F / (size + 1)) + (percentage * 100 / (size + 1))
            onProgress.invoke(p.toInt())
            logE("mix  onProgressUpdate..." + p)
        }
    }

    override fun onSaveVideoFailed(errorCode: Int) {
        logE("视频合并失败...$errorCode")
        onFailure.invoke()
    }

    override fun onSaveVideoSuccess(path: String?) {
        logE("视频合并完成...$path")
        if (TextUtils.isEmpty(path)) {
            onFailure.invoke()
        } else {
            onSuccess.invoke(CameraVideo().apply { this.path = path })
        }
    }

    /**
     * A cancelled save calls neither callback.
     */
    override fun onSaveVideoCanceled() {
    }
}
