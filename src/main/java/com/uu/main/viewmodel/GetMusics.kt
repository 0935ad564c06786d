/*
 * Loads the local music list on the IO dispatcher, marking the given video as selected, and passes
 * the list to a RetrofitCallback or reports a failure.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.Video
import com.uu.common.retrofit.RetrofitCallback

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PublishViewModel.getMusics(callback: RetrofitCallback<ArrayList<Video>>, video:Video?) {
    try {
        val musics = withContext(Dispatchers.IO) { loadMusics(video) }
        musics?.let {
            // An empty list counts as a failure and is reported as a NullPointerException, so
            // onSuccess only ever receives a non-empty list.
            if (musics.isNullOrEmpty()) {
                callback.onFailed(NullPointerException())
            } else {
                callback.onSuccess(musics)
            }
        } ?: let {
            callback.onFailed(NullPointerException())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        callback.onFailed(e)
    }

}
