/*
 * Retrofit endpoints for the discovery screen: hot topic data by city, users to follow, a follow
 * or unfollow toggle that posts a FocusRequest, and the paged relation list for an activity. Each
 * GET takes a caller-supplied sign, and a null version is left out of the query.
 */
package com.uu.main.api

import com.uu.common.bean.CareUserModel
import com.uu.common.bean.CommonResponse
import com.uu.common.bean.FindModel
import com.uu.common.bean.FocusRequest
import com.uu.common.bean.main.FansModel

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FindApi {

    /**
     * uid is sent as a String here, while activityCareList takes its ids as Long.
     */
    @GET("v3/apicontent/doGetHotTopic")
    suspend fun getFindData(
        @Query("city") city: String,
        @Query("uid") uid: String,
        @Query("version") version: String,
        @Query("sign") sign: String
    ): FindModel?

    /**
     * 关注界面
     */
    @GET("v3/apicontent/doGetInterst")
    suspend fun getCareUsers(
        @Query("aid") aid: String,
        @Query("sign") sign: String
    ): CareUserModel?

    /**
     * 关注接口
     */
    @POST("/api/attention/addOrCancel")
    suspend fun care(@Body request: FocusRequest): CommonResponse?


    /**
     * 关注活动粉丝列表
     */
    @GET("v3/apicontent/doGetRelate")
    suspend fun activityCareList(
        @Query("aid") aid: Long,
        @Query("uid") uid: Long,
        @Query("wid") wid: Long,
        @Query("pagenum") pagenum: Long,
        @Query("type") type: Int,
        @Query("version") version: String?,
        @Query("sign") sign: String
    ): FansModel?
}
