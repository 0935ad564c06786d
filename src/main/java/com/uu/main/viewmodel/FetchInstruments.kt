/*
 * Fetches one page of instruments for the logged-in user by building a signed TagsRequest and
 * sending it through PublishListApi; getInstruments calls this on the IO dispatcher.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.Instruments
import com.uu.common.bean.main.TagsRequest
import com.uu.common.extension.channelValue
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.PublishListApi

internal suspend fun PublishViewModel.fetchInstruments(position: Int): Instruments? {
    val param = TagsRequest()
            .apply {
                this.channel = channelValue
                this.platform = "mobile-android"
                this.uid = LoginUtils.getUid()
                // position is sent unchanged as the page number.
                this.page = position
                // The signature covers uid, page, platform and channel in that order, so it is
                // computed only after all four fields are assigned.
                this.sign = Tools.sign(
                        this.uid,
                        this.page,
                        this.platform,
                        this.channel
                )
            }
    val api = RetrofitUtils.getInstance().getUserApi(PublishListApi::class.java)
    return api.getInstruments(param)
}
