/*
 * Looks up COS source ids by sending the given CosResId through PublishApi and returns the
 * response, which may be null.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.main.api.PublishApi

internal suspend fun PublishViewModel.excCosSourceIds(param: CosResId): CosResModel? {
    val api = RetrofitUtils.getInstance().getUserApi(PublishApi::class.java)
    return api.getCosSourceIds(param)
}
