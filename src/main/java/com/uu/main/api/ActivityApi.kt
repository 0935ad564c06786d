/*
 * Retrofit endpoint that fetches one page of activities for a user, type and city, as a suspend
 * call with a nullable ActivityListModel result.
 */
package com.uu.main.api

import com.uu.common.bean.ActivityListModel

import retrofit2.http.GET
import retrofit2.http.Query

interface ActivityApi {
    /**
     * 获取活动列表
     */
    @GET("v3/apicontent/doGetActivity")
    suspend fun getActivityList(
        @Query("uid") uid: Long,
        @Query("pagenum") pagenum: Long,
        @Query("type") type: Int,
        @Query("city") city: String,
        @Query("sign") sign: String
    ): ActivityListModel?
}
