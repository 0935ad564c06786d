/*
 * Treats a response with null data as a failure, passing a NullPointerException to onFailed;
 * otherwise it hands the whole model to onSuccess.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BandMembersModel
import com.uu.common.retrofit.RetrofitCallback

private suspend fun BandViewModel.searchFansSuccess(
    baseModel: BandMembersModel,
    callback: RetrofitCallback<BandMembersModel>
) {
    when (baseModel.data) {
        null -> callback.onFailed(
            NullPointerException()
        )
        else -> callback.onSuccess(baseModel)
    }
}
