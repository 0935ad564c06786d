/*
 * Suspending call that sends params to HomeApi's getUnRecommendDetail endpoint on the content
 * service and returns the parsed response.
 */
package com.uu.main.detail

import com.uu.common.api.HomeApi
import com.uu.common.bean.response.VideoDetailResponse
import com.uu.common.retrofit.RetrofitUtils
import java.util.HashMap

internal suspend fun loadMoreRecommendRequest(params: HashMap<String, String>): VideoDetailResponse =
    RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).getUnRecommendDetail(params)
