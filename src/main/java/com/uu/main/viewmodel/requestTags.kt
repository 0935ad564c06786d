/*
 * Fetches tags on Dispatchers.IO and reports the outcome to the callback in the caller's context.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.TagModel
import com.uu.common.retrofit.RetrofitCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun requestTags(callback: RetrofitCallback<TagModel>, keyword: String?, page: Int) {
    try {
        withContext(Dispatchers.IO) {
            fetchTagModel(keyword, page)
        }.also {
            // A null model or null tags counts as failure, and thrown exceptions are also reported
            // as a new NullPointerException.
            if (it?.tags == null) callback.onFailed(NullPointerException()) else callback.onSuccess(it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        callback.onFailed(NullPointerException())
    }
}
