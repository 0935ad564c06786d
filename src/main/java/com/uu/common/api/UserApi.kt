/*
 * Declares Retrofit endpoints for user actions such as collecting, blocking, following, liking,
 * reporting, commenting, deleting, editing profiles, band ordering and leaving, feedback, upgrade
 * checks and IM signatures. Most are POSTs that carry a request object as the body. Suspend
 * methods throw on transport errors or non-2xx codes, and BaseRepository.safeApiCall turns that
 * into Result.Error when the call runs inside its lambda. upgradeTemp's path starts with a slash,
 * so Retrofit resolves it against the host root and drops any base URL path.
 */
package com.uu.common.api

import com.uu.common.bean.CollectRequest
import com.uu.common.bean.CommonResponse
import com.uu.common.bean.FocusRequest
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.ModifyUserInfoRequest
import com.uu.common.bean.UpgradeTempModel
import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.ReportRequest
import com.uu.common.bean.request.AppUpdateRequest
import com.uu.common.bean.request.AppUpdateResponse
import com.uu.common.bean.request.BandSortRequest
import com.uu.common.bean.request.BlackListRequest
import com.uu.common.bean.request.BlackListResponse
import com.uu.common.bean.request.CommentRequest
import com.uu.common.bean.request.DeleteRequest
import com.uu.common.bean.request.FeedbackRequest
import com.uu.common.bean.request.OperateBlackRequest
import com.uu.common.bean.request.QuitBandRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApi {

    /**
     * 重新获取IM sig
     *
     * @param uid uid
     * @return CommonResponse
     */

    @POST("api/tim/UserSig/{uid}")
    fun iMUserSig2(@Path("uid") uid: String): Observable<CommonResponse>

    /**
     * Uses the same path as iMUserSig2. This version suspends and returns CommonResponse directly,
     * while iMUserSig2 returns an Observable that sends nothing until subscribed.
     */
    @POST("api/tim/UserSig/{uid}")
    suspend fun iMUserSig(@Path("uid") uid: String):  CommonResponse

    /**
     * The POST has no body and no parameters, so it relies on the shared Retrofit client to
     * identify the user.
     */
    @POST("api/logout")
    suspend fun logout(): CommonResponse

    /**
     * 收藏
     */
    @POST("api/collect/addOrCancel")
    suspend fun addOrCancelCollect(@Body request: CollectRequest):  CommonResponse

    /**
     * 屏蔽内容/用户
     */
    @POST("api/blacklist/operate")
    suspend fun addOrRemoveBlack(@Body request: OperateBlackRequest):  CommonResponse

    /**
     * 关注
     */
    @POST("api/attention/addOrCancel")
    suspend fun addOrCancelFocus(@Body request: FocusRequest):  CommonResponse

    /**
     * 点赞
     */
    @POST("api/like/addOrCancel")
    suspend fun addOrCancelLike(@Body request: LikeRequest):  CommonResponse

    /**
     * 举报
     */
    @POST("api/user/report")
    suspend fun report(@Body request: ReportRequest):  BaseModel

    /**
     * 屏蔽内容列表
     */
    @POST("api/blacklist/pageList")
    suspend fun blackPageList(@Body request: BlackListRequest):  BlackListResponse

    @POST("api/feedback/add")
    suspend fun feedback(@Body request: FeedbackRequest):  CommonResponse

    /**
     * 评论
     */
    @POST("api/content/comment")
    suspend fun comment(@Body request: CommentRequest):  CommonResponse

    /**
     * 删除
     */
    @POST("api/content/delete")
    suspend fun delete(@Body request: DeleteRequest):  CommonResponse

    /**
     * 修改个人信息
     */
    @POST("api/personal/modify")
    suspend fun modifyPersonInfo(@Body request: ModifyUserInfoRequest):  CommonResponse

    /**
     * Parses into BaseModel, unlike the CommonResponse used by most methods here, so callers must
     * read that model's fields.
     */
    @POST("api/user/bandSort")
    suspend fun bandSort(@Body request: BandSortRequest):  BaseModel

    /**
     * Also returns BaseModel. The request object is sent as the body.
     */
    @POST("api/v2/band/quit")
    suspend fun quitBand(@Body request: QuitBandRequest):  BaseModel

    /**
     * app版本更新
     */
    @POST("api/upgrade")
    suspend fun appUpdate(@Body request: AppUpdateRequest):  AppUpdateResponse


    /**
     * @return UpgradeTempModel
     */
    @GET("/tmp?dev=aid")
    suspend fun upgradeTemp(): UpgradeTempModel
}
