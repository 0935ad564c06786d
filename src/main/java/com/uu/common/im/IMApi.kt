/*
 * Retrofit endpoints, both POST, for logging out and for fetching the IM user signature of a given
 * uid.
 */
package com.uu.common.im

import com.uu.common.bean.CommonResponse

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.Path

interface IMApi {

    @POST("api/logout")
    fun logout(): Observable<CommonResponse>

    @POST("api/tim/UserSig/{uid}")
    fun iMUserSig2(@Path("uid") uid: String):Observable<CommonResponse>

}
