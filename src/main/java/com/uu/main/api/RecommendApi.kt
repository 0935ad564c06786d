/*
 * Declares Retrofit suspend endpoints for the recommendation feed and banner images, each
 * returning its response as a nullable model. The two feed methods take identical query parameters
 * and differ only in path version and result type. Every request carries a sign query value.
 */
package com.uu.main.api

import com.uu.common.bean.main.BannerModel
import com.uu.common.bean.main.RecommendListModel
import com.uu.common.bean.response.FocusListResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit builds the implementation, resolving these relative paths against its configured base
 * URL.
 */
interface RecommendApi {
    /**
     * 推荐
     * doGetIndex 相关
     */
    @GET("v2/apicontent/doGetIndex")
    suspend fun getRecommends(
        @Query("sceneId") sceneId: String,
        @Query("uid") uid: Long,
        @Query("imei") imei: String?,
        @Query("type") type: Int,
        @Query("init") init: Int,
        @Query("sign") sign: String
    ): RecommendListModel?

    /**
     * 推荐
     * doGetIndex 相关
     */
    @GET("v3/apicontent/doGetIndex")
    suspend fun getRecommends1(
        @Query("sceneId") sceneId: String,
        @Query("uid") uid: Long,
        @Query("imei") imei: String?,
        @Query("type") type: Int,
        @Query("init") init: Int,
        @Query("sign") sign: String
    ): FocusListResponse?

    /**
     * 获取图片广告
     */
    @GET("v2/apicontent/doGetBanner")
    suspend fun getBanner(
        @Query("sign") sign: String
    ): BannerModel?
}
