/*
 * Declares Retrofit endpoints for the auth center and band invitations. Request objects are
 * written into the POST body by the configured converter. Methods returning Observable need an
 * RxJava call adapter and send nothing until subscribed.
 */
package com.uu.common.api

import com.uu.common.bean.InviteBandRequest
import com.uu.common.bean.JoinBandRequest
import com.uu.common.bean.RefuseBandRequest
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.ConfirmInviteModel
import com.uu.common.bean.main.InviteBandMode
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface NetAPI {
    /**
     * All three auth methods POST the same path. Two return an Observable and one suspends,
     * returning LoginModel directly.
     */
    @POST("api/authCenter/{uid}")
    fun authCenter(@Path("uid") uid: String): Observable<LoginModel>

    @POST("api/authCenter/{uid}")
    suspend fun authCenterLaunch(@Path("uid") uid: String): LoginModel

    @POST("api/authCenter/{uid}")
    fun authCenterLaunchObservable(@Path("uid") uid: String): Observable<LoginModel>

    @POST("api/v2/band/inviteRecord")
    suspend fun inviteRecord(@Body request: InviteBandRequest): InviteBandMode

    @POST("api/v2/band/refuse")
    suspend fun refuseBand(@Body request: RefuseBandRequest): BaseModel

    @POST("api/v2/band/join")
    suspend fun joinBand(@Body request: JoinBandRequest): ConfirmInviteModel

}
