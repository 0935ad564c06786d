/*
 * Retrofit endpoints for instruments: the full list, one instrument's detail, a paged list related
 * to it, and add, update and delete calls that each post an InstrumentRequest and return a
 * nullable BaseModel.
 */
package com.uu.main.api

import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.InstrumentBrandModel
import com.uu.common.bean.main.InstrumentDetailModel
import com.uu.common.bean.main.InstrumentRecommendModel
import com.uu.common.bean.main.InstrumentRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * All paths are relative, so they resolve under the base URL's own path; ids are sent as Strings,
 * and every GET needs a caller-supplied sign.
 */
interface InstrumentApi {

    /**
     * 查询所有乐器
     */
    @GET("v2/apicontent/doGetDeviceList")
    suspend fun getAllInstruments(@Query("sign") sign: String): InstrumentBrandModel?

    /**
     * 查询单个乐器
     */
    @GET("v3/apicontent/doGetDevice")
    suspend fun getInstrument(
        @Query("id") id: String,
        @Query("aid") aid: String,
        @Query("sign") sign: String
    ): InstrumentDetailModel?

    /**
     * 乐器上拉
     */
    @GET("v3/apicontent/doGetDeviceRelate")
    suspend fun getInstrumentRecommend(
        @Query("id") id: String,
        @Query("uid") uid: String,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String
    ): InstrumentRecommendModel?

    /**
     * 新增乐器
     */
    @POST("api/device/add")
    suspend fun addInstrument(@Body request: InstrumentRequest): BaseModel?

    /**
     * 修改乐器
     */
    @POST("api/device/update")
    suspend fun updateInstrument(@Body request: InstrumentRequest): BaseModel?

    /**
     * 删除乐器
     */
    @POST("api/device/delete")
    suspend fun deleteInstrument(@Body request: InstrumentRequest): BaseModel?
}
