package com.uu.main.detail

import com.uu.common.api.HomeApi
import com.uu.common.bean.response.VideoDetailResponse
import com.uu.common.retrofit.RetrofitUtils

/**
 * 刷新
 * @param params HashMap<String, String>
 * @return VideoDetailResponse
 */
internal suspend fun realRefreshPicDetailFetch(params: HashMap<String, String>): VideoDetailResponse =
    RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).getUnRecommendDetail(params)
