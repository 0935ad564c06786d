/*
 * Fills a member-removal request with the band id, current user id, channel and platform, signs
 * it, and sends it through the band API, returning the server's model.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.extension.channelValue
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi

private suspend fun BandViewModel.removeMember(request: CreateBandRequest): BaseModel? {
    request.bid = bandInfo.bandId
    request.uid = LoginUtils.getUid()
    request.channel = channelValue
    request.platform = "mobile-android"

    // The signature covers uid, bid, toUid, platform and channel in this order, so those fields
    // must be set before this call.
    request.sign =
        Tools.sign(request.uid, request.bid, request.toUid, request.platform, request.channel)

    return RetrofitUtils.getInstance()
        .getUserApi(BandApi::class.java)
        .removeMember(request)
}
