/*
 * Suspends on the publish API's getCosSourceIds call for a prepared CosResId and returns its
 * result.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.CosResId
import com.uu.common.retrofit.RetrofitUtils
import com.uu.main.api.PublishApi

internal suspend fun excCosSourceIds(id: CosResId) =
    RetrofitUtils.getInstance().getUserApi(PublishApi::class.java).getCosSourceIds(id)
