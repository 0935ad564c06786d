/*
 * Declares, as a Retrofit interface, the write-side user actions: logout, follow, like and collect
 * toggles, comments, IM signature lookup, quitting a band, profile edits, reports, deletion,
 * blacklist management, feedback and upgrade checks. Every call is a POST. Most send a request
 * object as the body, while logout has no arguments and the IM signature calls put uid into the
 * path. Results come back as CommonResponse, BaseModel or a dedicated response type, depending on
 * the method.
 */
package com.uu.main.api

import com.uu.common.bean.CommonResponse
import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.ReportRequest
import com.uu.common.bean.request.OperateBlackRequest as AddBlackRequest
import com.uu.common.bean.request.AppUpdateRequest
import com.uu.common.bean.request.BlackListRequest
import com.uu.common.bean.CollectRequest
import com.uu.common.bean.request.CommentRequest
import com.uu.common.bean.request.DeleteBlackRequest
import com.uu.common.bean.request.DeleteRequest
import com.uu.common.bean.request.FeedbackRequest
import com.uu.common.bean.FocusRequest
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.ModifyUserInfoRequest
import com.uu.main.bean.request.QuitBandRequest
import com.uu.main.bean.response.AppUpdateResponse
import com.uu.main.bean.response.BlackListResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * addOrCancelFocus and addOrCancelFocus1 post to the same path and differ only in how the reply is
 * typed. Likewise, iMUserSig and iMUserSig2 share a path. iMUserSig2 is not a suspend function: it
 * returns an RxJava Observable for callers outside coroutines, and the request is only sent once
 * that Observable is subscribed.
 */
interface UserApi {

    /**
     * 登出
     */
    @POST("api/logout")
    suspend fun logout(): CommonResponse


    /**
     * 关注
     */
    @POST("api/attention/addOrCancel")
    suspend fun addOrCancelFocus(@Body request: FocusRequest): CommonResponse

    /**
     * 关注
     */
    @POST("api/attention/addOrCancel")
    suspend fun addOrCancelFocus1(@Body request: FocusRequest): BaseModel

    /**
     * 点赞
     */
    @POST("api/like/addOrCancel")
    suspend fun addOrCancelLike(@Body request: LikeRequest): CommonResponse

    /**
     * 收藏
     */
    @POST("api/collect/addOrCancel")
    suspend fun addOrCancelCollect(@Body request: CollectRequest): CommonResponse

    /**
     * 评论
     */
    @POST("api/content/comment")
    suspend fun comment(@Body request: CommentRequest): CommonResponse

    /**
     * 获取IM用户sig信息
     */
    @POST("api/tim/UserSig/{uid}")
    suspend fun iMUserSig(@Path(value = "uid") uid: String): CommonResponse


    /**
     * 获取IM用户sig信息
     */
    @POST("api/tim/UserSig/{uid}")
    fun iMUserSig2(@Path(value = "uid") uid: String): Observable<CommonResponse>


    /**
     * 退出口袋馆
     */
    @POST("api/band/quit")
    suspend fun quitBand(@Body request: QuitBandRequest): BaseModel

    /**
     * 个人中心信息修改
     */
    @POST("api/personal/modify")
    suspend fun modifyPersonInfo(@Body request: ModifyUserInfoRequest): CommonResponse


    /**
     * 投诉举报
     */
    @POST("api/user/report")
    suspend fun report(@Body request: ReportRequest): BaseModel


    /**
     * 删除内容
     */
    @POST("api/content/delete")
    suspend fun delete(@Body request: DeleteRequest): CommonResponse


    /**
     * 黑名单移除
     */
    @POST("api/blacklist/delete")
    suspend fun deleteBlack(@Body request: DeleteBlackRequest): CommonResponse



    /**
     * 黑名单增加
     */
    @POST("api/blacklist/add")
    suspend fun addBlack(@Body request: AddBlackRequest): CommonResponse



    /**
     * 黑名单列表
     */
    @POST("api/blacklist/pageList")
    suspend fun blackPageList(@Body request: BlackListRequest): BlackListResponse


    /**
     * 意见反馈
     */
    @POST("api/feedback/add")
    suspend fun feedback(@Body request: FeedbackRequest): CommonResponse


    /**
     * 版本更新
     */
    @POST("api/upgrade")
    suspend fun appUpdate(@Body request: AppUpdateRequest): AppUpdateResponse
}
