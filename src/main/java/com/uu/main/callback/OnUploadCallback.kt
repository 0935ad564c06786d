/*
 * Reports upload progress as completed and total counts, then either completion or failure with
 * the list of affected tasks.
 */
package com.uu.main.callback

import com.uu.common.bean.main.UpLoadTask

interface OnUploadCallback {
    fun onProgress(complete: Int, all: Int)
    fun onComplete()
    fun onError(task: List<UpLoadTask>)
}
