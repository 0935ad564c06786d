/*
 * On a successful removal, calls BandUtils.removeMember with the request's band and target ids,
 * then runs onSuccess; baseModel is never read.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.CreateBandRequest
import com.uu.main.utils.BandUtils

private suspend fun BandViewModel.removeMemberSuccess(
    baseModel: BaseModel,
    request: CreateBandRequest,
    onSuccess: () -> Unit
) {
    BandUtils.removeMember(request.bid, request.toUid)
    onSuccess.invoke()
}
