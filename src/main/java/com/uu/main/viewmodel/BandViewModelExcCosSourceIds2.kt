/*
 * Suspending step that asks PublishApi's getCosSourceIds for the given CosResId and returns the
 * CosResModel or null. Apart from using PublishApi, it matches the BandApi variant, and it ignores
 * its CoroutineScope argument.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.main.api.PublishApi
import kotlinx.coroutines.CoroutineScope

internal class BandViewModelExcCosSourceIds2 internal constructor(private val id: CosResId) : suspend (CoroutineScope) -> CosResModel? {
    override suspend fun invoke(scope: CoroutineScope): CosResModel? = RetrofitUtils.getInstance().getUserApi(PublishApi::class.java).getCosSourceIds(id) }
