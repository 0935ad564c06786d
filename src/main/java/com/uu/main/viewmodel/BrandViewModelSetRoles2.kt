/*
 * Passes the request's bid, toUid and roles to BandUtils.modifyBandRoleDb, then runs the callback;
 * the received BaseModel is unused.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.CreateBandRequest
import com.uu.main.utils.BandUtils

internal class BrandViewModelSetRoles2(private val request: CreateBandRequest, private val callback: () -> Unit): (BaseModel) -> Unit {
    override fun invoke(t: BaseModel) {
        BandUtils.modifyBandRoleDb(request.bid, request.toUid, request.roles)
        callback()
    }
}
