/*
 * Retrofit endpoints for publishing a work: creating it from an UpLoadRequestEntity, fetching
 * temporary upload credentials, and getting source ids for the upload.
 */
package com.uu.main.api

import com.uu.common.bean.db.UpLoadRequestEntity
import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResModel
import com.uu.common.bean.main.CosTempInfoModel
import com.uu.common.bean.main.CredentialRequest
import com.uu.common.bean.main.UploadModel

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface PublishApi {

    /**
     * 创建作品
     */
    @POST("/api/release/createWork")
    fun createWork(
        @Body body: UpLoadRequestEntity
    ): Observable<UploadModel>

    /**
     * Same path as getCosTempInfos; the Observable form sends the request only once subscribed,
     * and again on each new subscription.
     */
    @POST("api/release/getCredential")//临时密钥
    fun getCosTempInfosObservable(@Body body: CredentialRequest): Observable<CosTempInfoModel>

    @POST("api/release/getCredential")//临时密钥
    suspend fun getCosTempInfos(@Body body: CredentialRequest): CosTempInfoModel?

    @POST("api/release/getSourceId")//发布作品ssid 临时id
    suspend fun getCosSourceIds(@Body body: CosResId): CosResModel?
}
