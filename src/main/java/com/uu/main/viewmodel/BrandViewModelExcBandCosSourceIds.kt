/*
 * Suspends on the band API's getCosSourceIds call for a prepared CosResId and returns its result.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.CosResId
import com.uu.common.retrofit.RetrofitUtils
import com.uu.main.api.BandApi

internal suspend fun excBandCosSourceIds(id: CosResId) =
    RetrofitUtils.getInstance().getUserApi(BandApi::class.java).getCosSourceIds(id)
