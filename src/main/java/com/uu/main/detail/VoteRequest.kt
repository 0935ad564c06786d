/*
 * Two suspending overloads that call the getVotes and vote endpoints of the HomeApi content
 * service.
 */
package com.uu.main.detail

import com.uu.common.api.HomeApi
import com.uu.common.bean.VoteModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.retrofit.UrlC
import com.uu.common.bean.main.BaseModel

/**
 * Reads votes for one id and key, using the voteUrl property.
 */
internal suspend fun voteRequest(id: Long, key: String): VoteModel =
    RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).getVotes(UrlC.voteUrl, id, key)

/**
 * Calls vote with three ids and a value, using the voteUrl() function, and returns a BaseModel.
 */
internal suspend fun voteRequest(firstId: Long, secondId: Long, thirdId: Long, value: String): BaseModel =
    RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).vote(UrlC.voteUrl(), firstId, secondId, thirdId, value)
