/*
 * Sends a band recruit publish or update as a suspend call started without a dispatcher on the
 * given continuation. It mutates the passed BandRequest, filling in uid and sign before the
 * network call, so the caller's object keeps these values afterwards.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.request.BandRequest
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class PublishOrUpdateRecruitRequestLambda(private val request: BandRequest): Function1<Continuation<BaseModel>, Any?>{


    // Returns the response, or COROUTINE_SUSPENDED while the request is pending
    override fun invoke(p1: Continuation<BaseModel>): Any? {
        return suspend {
            // uid must be set first because both signature variants include it.
            request.uid = LoginUtils.uid
            // An id of 0 marks a new post and is signed without id; any other id is signed as an
            // update, with id placed after uid.
            request.sign = if(request.id == 0L) Tools.sign(request.uid,request.bid,request.roleId,request.roleName,request.txt,request.platform,request.channel) else Tools.sign(request.uid,request.id,request.bid,request.roleId,request.roleName,request.txt,request.platform,request.channel)
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java).publishRecruit(request)
        }.startCoroutineUninterceptedOrReturn(p1)
    }

}
