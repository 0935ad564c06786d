/*
 * Adapts a nullable no-argument callback into a suspending BaseModel handler that ignores the
 * model and simply runs the callback.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel

internal class BandViewModelDoPublishOrUpdateRecruit2 (private val callback: (() -> Unit)?) : suspend (BaseModel) -> Unit {
    override suspend fun invoke(model: BaseModel) = callback!!.invoke()
}
