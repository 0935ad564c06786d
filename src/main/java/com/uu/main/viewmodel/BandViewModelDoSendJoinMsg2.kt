/*
 * Passes the BaseModel from a suspending success step straight to a nullable callback, which must
 * be non-null by the time it runs.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel

internal class BandViewModelDoSendJoinMsg2 (private val callback: ((BaseModel) -> Unit)?) : suspend (BaseModel) -> Unit {
    override suspend fun invoke(model: BaseModel) = callback!!.invoke(model)
}
