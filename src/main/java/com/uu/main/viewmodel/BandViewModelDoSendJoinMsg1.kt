/*
 * Suspending request step that builds a signed BandRequest for the given bid and the logged-in
 * user, then sends it through BandApi's sendJoinApplyMsg and returns the resulting BaseModel,
 * which may be null.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.request.BandRequest
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi

internal class BandViewModelDoSendJoinMsg1(private val bid: Long) : suspend () -> BaseModel? {
    override suspend fun invoke(): BaseModel? {
        val request = BandRequest()
        request.bid = bid
        request.uid = LoginUtils.uid
        // The sign covers uid, bid, platform and channel in that order, so uid and bid must
        // already be assigned here; platform and channel keep BandRequest's own values.
        request.sign = ( Tools.sign(
            request.uid,
            request.bid,
            request.platform,
            request.channel) )
        return RetrofitUtils.getInstance().getUserApi(BandApi::class.java).sendJoinApplyMsg(request)
    }
}
