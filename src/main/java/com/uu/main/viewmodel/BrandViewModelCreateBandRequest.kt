/*
 * Fills in the caller's uid, the channel and the platform on a band-creation request, signs it,
 * and sends it through the band API's createBrand call.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.AppUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi

/**
 * 创建乐队网络请求
 */
internal suspend fun createBandRequest(request: CreateBandRequest) =
    request.run {
        uid = LoginUtils.getUid()
        channel = AppUtils.getChannelValue()
        platform = "mobile-android"
        // Signing must come after the three assignments above, because uid, platform and channel
        // are part of the signed values.
        sign = Tools.sign(uid, name, avatar, cover, profile, platform, channel)
        RetrofitUtils.getInstance().getUserApi(BandApi::class.java).createBrand(this)
    }
