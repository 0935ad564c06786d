/*
 * Suspending step that asks BandApi's getCosSourceIds for the given CosResId and returns the
 * CosResModel or null. It takes a CoroutineScope only to match its function type and never uses
 * it.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.main.api.BandApi
import kotlinx.coroutines.CoroutineScope

internal class BandViewModelExcBandCosSourceIds2 internal constructor(private val id: CosResId) : suspend (CoroutineScope) -> CosResModel? {
    override suspend fun invoke(scope: CoroutineScope): CosResModel? = RetrofitUtils.getInstance().getUserApi(BandApi::class.java).getCosSourceIds(id)
}
