package com.uu.main.detail

import com.uu.common.api.HomeApi
import com.uu.common.bean.main.BaseModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.retrofit.UrlC

/**
 * Sends the three ids and value to the vote URL from UrlC.voteUrl().
 */
internal suspend fun voteRequest(firstId: Long, secondId: Long, thirdId: Long, value: String): BaseModel =
    RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).vote(UrlC.voteUrl(), firstId, secondId, thirdId, value)
