/*
 * Loads marked photos on Dispatchers.Default, then calls onResult, or onEmpty for an empty list,
 * back in the caller's context.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun requestPhotos(onEmpty: () -> Unit
        , onResult: (ArrayList<Video>) -> Unit
        , selected: ArrayList<Video>?)
{
    try {
        withContext(Dispatchers.Default) {
            loadPhotoImages(selected)
        }.apply {
            if (isNullOrEmpty()) onEmpty() else onResult(this)
        }
    } catch (e: Exception) {
        // Any exception also ends in onEmpty.
        e.printStackTrace()
        onEmpty()
    }
}
