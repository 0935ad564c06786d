package com.uu.main.api

import com.uu.common.bean.TopicModel
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 话题api
 */
interface TopicApi {
    /**
     * 话题详情
     */
    @GET("/v3/apicontent/doGetTopic")
    suspend fun getTopic(
        @Query("id") id: Long,
        @Query("uid") uid: Long,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String
    ): TopicModel?
}
