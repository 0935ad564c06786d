/*
 * Applies the request's band id, target uid and roles to local role storage through BandUtils,
 * then calls onResult.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.CreateBandRequest
import com.uu.main.utils.BandUtils

fun saveRolesToDb(result: BaseModel, request: CreateBandRequest, onResult: ()-> Unit){
    BandUtils.modifyBandRoleDb(request.bid,request.toUid,request.roles)
    onResult()
}
