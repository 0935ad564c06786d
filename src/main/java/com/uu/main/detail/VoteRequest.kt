package com.uu.main.detail

import com.uu.common.api.HomeApi
import com.uu.common.bean.VoteModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.retrofit.UrlC

/**
 * Calls getVotes at the fixed UrlC.voteUrl, passing the id and key.
 */
internal suspend fun voteRequest(id: Long, key: String): VoteModel =
    RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).getVotes(UrlC.voteUrl, id, key)
