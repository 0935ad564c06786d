/*
 * Retrofit endpoints used while composing a post: searching followed users, instruments and tags,
 * and loading the paged follow or fan list.
 */
package com.uu.main.api

import com.uu.common.bean.main.FansModel
import com.uu.common.bean.main.Instruments
import com.uu.common.bean.main.SearchFansModel
import com.uu.common.bean.main.TagModel
import com.uu.common.bean.main.TagsRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getFans uses the same doGetRelate path as FindApi.activityCareList but takes wid as Int; a null
 * version is left out of the query, and each GET needs a caller-supplied sign.
 */
interface PublishListApi {

    /**
     * 搜索关注
     */
    @GET("service/content/doGetSearFollow")
    suspend fun searchFans(
        @Query("uid") uid: Long,
        @Query("keywords") keywords: String,
        @Query("pagenum") pagenum: Long,
        @Query("sign") sign: String
    ): SearchFansModel?

    /**
     * 搜索乐器
     */
    @POST("api/release/queryTools")
    suspend fun getInstruments(@Body request: TagsRequest): Instruments?

    /**
     * 搜索标签
     */
    @POST("api/release/queryTag")
    suspend fun getTags(@Body request: TagsRequest): TagModel?

    /**
     * 关注/粉丝列表
     */
    @GET("v3/apicontent/doGetRelate")
    suspend fun getFans(
        @Query("aid") aid: Long,
        @Query("uid") uid: Long,
        @Query("wid") wid: Int,
        @Query("pagenum") page: Long,
        @Query("type") type: Int,
        @Query("version") version: String?,
        @Query("sign") sign: String
    ): FansModel?
}
