/*
 * Converts a fans search response into a FansModel by copying its code, message, data and page
 * number, then reports it to the callback.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.FansModel
import com.uu.common.bean.main.SearchFansModel
import com.uu.common.retrofit.RetrofitCallback

internal suspend fun handleSearchFans(
    data: SearchFansModel,
    callback: RetrofitCallback<FansModel>
) {
    // A null payload fails without a message and skips onSuccess; an empty but non-null payload
    // still succeeds.
    if (data.data == null) {
        callback.onFailed(NullPointerException())
        return
    }
    val model = FansModel()
    model.code = data.code
    model.msg = data.msg
    model.data = data.data
    model.pagenum = data.pagenum
    callback.onSuccess(model)
}
