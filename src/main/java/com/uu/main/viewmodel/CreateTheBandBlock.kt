/*
 * Fills a band-creation request with the logged-in uid, the channel and the fixed Android
 * platform. It signs the request over those fields plus name, avatar, cover, profile, genre and
 * city. It then sends the request through the band API and returns the reply.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.extension.channelValue
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi

internal suspend fun createTheBandBlock(create: CreateBandRequest): CreateBandRequest? {
        create.uid = LoginUtils.getUid()
        create.channel = channelValue
        create.platform = "mobile-android"
        // uid, platform and channel are set above because they are inputs to this signature, and
        // the argument order is part of it.
        create.sign = Tools.sign(create.uid,
            create.name,
            create.avatar,
            create.cover,
            create.profile,
            create.genre,
            create.city,
            create.platform,
            create.channel)

        return RetrofitUtils.getInstance().getUserApi(BandApi::class.java).createBrand(create)
}
