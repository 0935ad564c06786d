/*
 * Reads the MediaTools video list on Dispatchers.IO and reports it to the callback in the caller's
 * context.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.Video
import com.uu.common.retrofit.RetrofitCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun requestVideos(callback: RetrofitCallback<ArrayList<Video>>) {
    try {
        withContext(Dispatchers.IO) {
            loadVideos()
        }.also {
            // A null or empty list fails with a new NullPointerException, while a thrown exception
            // is passed on unchanged.
            if (it.isNullOrEmpty()) callback.onFailed(NullPointerException()) else callback.onSuccess(it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        callback.onFailed(e)
    }
}
