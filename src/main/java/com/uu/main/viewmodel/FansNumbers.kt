/*
 * Copies fansnum between entries of data sharing a uid, where the last match wins, then reports
 * success, even for an empty list; null data reports failure instead.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.FansModel
import com.uu.common.retrofit.RetrofitCallback

internal suspend fun fillFansNumbers(fansModel: FansModel, callback: RetrofitCallback<FansModel>) {
    fansModel.data?.forEach { source ->
        fansModel.data.forEach { target ->
            if (source?.uid == target?.uid) source?.fansnum = target?.fansnum
        }
    } ?: run {
        callback.onFailed(NullPointerException())
        return
    }
    callback.onSuccess(fansModel)
}
