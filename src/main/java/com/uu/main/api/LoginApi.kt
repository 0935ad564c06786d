/*
 * Retrofit endpoints for account access: a verification code, four login modes, third-party login
 * and binding, phone binding, password reset and logout, each returning a nullable LoginModel.
 */
package com.uu.main.api

import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.main.LoginRequest

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every call except logout posts a LoginRequest; logout sends an empty body. "api/" and "/api/"
 * paths reach the same place only when the base URL has no path.
 */
interface LoginApi {

    @POST("api/getAuthCode")
    suspend fun getValidationCode(@Body request: LoginRequest): LoginModel?

    @POST("api/oneLogin")
    suspend fun oneLogin(@Body request: LoginRequest): LoginModel?

    @POST("api/pwdLogin")
    suspend fun pwdLogin(@Body request: LoginRequest): LoginModel?

    @POST("api/authCodeLogin")
    suspend fun authCodeLogin(@Body request: LoginRequest): LoginModel?

    /**
     * 第三方登录
     */
    @POST("/api/openIdOAuthLogin")
    suspend fun loginByThird(@Body request: LoginRequest): LoginModel?

    /**
     * 第三方绑定账号
     */
    @POST("/api/bindOpenIdOAuth")
    suspend fun bindThirdUser(@Body request: LoginRequest): LoginModel?

    @POST("api/bindMobile")
    suspend fun bindPhone(@Body request: LoginRequest): LoginModel?

    @POST("api/forgotPassword")
    suspend fun editPwd(@Body request: LoginRequest): LoginModel?

    @POST("api/logout")
    suspend fun logout(): LoginModel?
}
