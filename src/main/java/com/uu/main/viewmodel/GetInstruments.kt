/*
 * Runs fetchInstruments on the IO dispatcher and reports the result to a RetrofitCallback, turning
 * null responses, error responses and thrown exceptions into onFailed.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.Instruments
import com.uu.common.retrofit.RetrofitCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PublishViewModel.getInstruments(callback: RetrofitCallback<Instruments>, position: Int) {
    try {
        val data = withContext(Dispatchers.IO) { fetchInstruments(position) }
        data?.let {
            // Success needs both a non-null tools and code 0; for example, code 1 with tools
            // present still goes to onFailed with a NullPointerException.
            if (it.tools != null && data.code == 0) {
                callback.onSuccess(data)
            } else {
                callback.onFailed(NullPointerException())
            }
        } ?: let {
            callback.onFailed(NullPointerException())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        callback.onFailed(e)
    }
}
