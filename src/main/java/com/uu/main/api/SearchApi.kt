package com.uu.main.api

import com.uu.common.bean.main.HotSearchModel
import com.uu.common.bean.main.SearchRequest
import com.uu.main.bean.SearchDetailModel
import com.uu.main.bean.SearchModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 搜索相关
 */
interface SearchApi {

    /**
     * 热门搜索
     */
    @GET("v2/apicontent/doGetHot")
    suspend fun hotSearch(
        @Query("sign") sign: String,
    ): HotSearchModel?

    /**
     * 开始搜索
     */
    @POST("api/search")
    suspend fun search(@Body request: SearchRequest): SearchModel?

    /**
     * 搜索详情
     */
    @GET("v3/apicontent/doGetSearchData")
    suspend fun searchDetail(
        @Query("ids") ids: String,
        @Query("uid") uid: String,
        @Query("type") type: Int,
        @Query("sign") sign: String,
    ): SearchDetailModel?
}
