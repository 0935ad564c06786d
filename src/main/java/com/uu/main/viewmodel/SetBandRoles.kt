/*
 * Fills in a role-change request from the band view model and the login state. It then signs the
 * request and sends it through the band API, returning that call's response.
 */
package com.uu.main.viewmodel

import com.google.gson.Gson
import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.extension.getChannelValue
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi

suspend fun setBandRoles(
    request: CreateBandRequest,
    model: BandViewModel
): BaseModel?{
    // The request is changed in place, so afterwards the caller's object also carries bid, uid,
    // channel, platform and sign.
    request.bid=model.bandInfo.bandId
    request.uid= LoginUtils.uid
    request.channel=getChannelValue()
    request.platform = "mobile-android"
    // Roles enter the signature as their Gson JSON text, placed between toUid and platform, so
    // changing the field order changes the sign.
    val roles= Gson().toJson(request.roles)
    request.sign=Tools.sign(
        *arrayOf(
            request.uid,
            request.bid,
            request.toUid,
            roles,
            request.platform,
            request.channel
        )
    )
    val bandApi= RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
    return bandApi.setRoles(request)
}
