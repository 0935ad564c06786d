/*
 * Passes the request's bid, field and value to BandUtils.modifyBandDb, then runs the callback; the
 * received BaseModel is unused.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.CreateBandRequest
import com.uu.main.utils.BandUtils

internal class BrandViewModelModifyBand2(private val request: CreateBandRequest, private val callback: () -> Unit): (BaseModel) -> Unit {
    override fun invoke(t: BaseModel) {
        BandUtils.modifyBandDb(request.bid, request.field, request.value)
        callback()
    }
}
