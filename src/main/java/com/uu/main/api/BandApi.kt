/*
 * Declares the Retrofit endpoints for bands: creating, editing, transferring and disbanding them,
 * inviting, removing and approving members, setting roles, recruitment posts, square searches,
 * option and role lists, and grouped upload source ids. GET calls pass their ids, a page number
 * where the list is paged, and a caller-supplied sign as query parameters; POST calls send one
 * request bean as the body. Most calls are suspend functions returning a nullable model, while the
 * member list and member search also have RxJava Observable forms on the same paths.
 */
package com.uu.main.api

import com.uu.common.bean.BandChangeManagerModel
import com.uu.common.bean.BandSquareSearchRequest
import com.uu.common.bean.BandSquareSearchTagResponse
import com.uu.common.bean.SearchBandModel
import com.uu.common.bean.main.BandMembersModel
import com.uu.common.bean.main.BandRecruitDetailModel
import com.uu.common.bean.main.BandRecruitModel
import com.uu.common.bean.main.BandResponse
import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResModel
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.bean.main.InvitationMemberModel
import com.uu.common.bean.main.RoleModel
import com.uu.common.bean.main.SearchRequest
import com.uu.common.bean.request.BandRecruitRoleRequest
import com.uu.common.bean.request.BandRequest
import com.uu.common.bean.response.JoinModel

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths starting with "/" resolve from the host root of the base URL and the others relative to
 * its path, so the two forms differ once the base URL has a path. A null version or keywords
 * leaves that query parameter out. An Observable call runs only when subscribed, and again on each
 * subscription. A suspend call with a plain model throws HttpException on a non-2xx status, while
 * searchBandInSquare1's Response wrapper hands back the status code instead. The Cache-Control
 * headers ask for responses no older than 60 seconds, which matters only where the client keeps a
 * cache.
 */
interface BandApi {
    //转让管理员
    @POST("/api/v2/band/transfer")
    suspend fun changeManager(@Body request: CreateBandRequest): BaseModel?

    @GET("v2/apicontent/doGetParts")
    suspend fun getMembers(
        @Query("uid") uid: Long,
        @Query("bid") bid: Long,
        @Query("sign") sign: String
    ): BandChangeManagerModel?

    @GET("/v3/apicontent/bandEnlist")
    @Headers("Cache-Control:max-age=60")
    suspend fun getRecruitList(
        @Query("uid") uid: Long,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String
    ): BandRecruitModel?

    //获取用户在某一条乐队招聘详情
    @GET("/v3/apicontent/bandEnlistInfo")
    suspend fun getRecruitDetail(
        @Query("bid") bid: Long,
        @Query("uid") uid: Long,
        @Query("sign") sign: String
    ): BandRecruitDetailModel?

    // 邀请列表
    @GET("/v3/apicontent/getBandUsers")
    fun getBandUsersObservable(
        @Query("bid") bid: Long,
        @Query("uid") uid: Long,
        @Query("pagenum") pagenum: Int,
        @Query("version") version: String?,
        @Query("sign") sign: String
    ): Observable<BandMembersModel>

    // 邀请列表
    @GET("/v3/apicontent/getBandUsers")
    suspend fun getBandUsers(
        @Query("bid") bid: Long,
        @Query("uid") uid: Long,
        @Query("pagenum") pagenum: Int,
        @Query("version") version: String?,
        @Query("sign") sign: String
    ): BandMembersModel?

    /**
     *  邀请列表
     */
    @GET("/service/content/doGetSearBandFollow")
    fun searchBandUsersObservable(
        @Query("bid") bid: Long,
        @Query("uid") uid: Long,
        @Query("pagenum") pagenum: Int,
        @Query("keywords") keywords: String?,
        @Query("sign") sign: String
    ): Observable<BandMembersModel>

    /**
     *  邀请列表
     */
    @GET("/service/content/doGetSearBandFollow")
    suspend fun searchBandUsers(
        @Query("bid") bid: Long,
        @Query("uid") uid: Long,
        @Query("pagenum") pagenum: Int,
        @Query("keywords") keywords: String?,
        @Query("sign") sign: String
    ): BandMembersModel?

    //邀请记录
    @GET("/v2/apicontent/bandInvite")
    suspend fun getInvitationList(
        @Query("bid") bid: Long,
        @Query("uid") uid: Long,
        @Query("pagenum") page: Int,
        @Query("time") time: Long,
        @Query("sign") sign: String
    ): InvitationMemberModel?

    //邀请成员
    @POST("/api/v2/band/invite")
    suspend fun inviteMembers(@Body request: CreateBandRequest): BaseModel?

    //加入申请中的请求记录
    @GET("/v2/apicontent/bandApplyList")
    suspend fun getApplyForList(
        @Query("bid") bid: Long,
        @Query("uid") uid: Long,
        @Query("pagenum") pagenum: Int,
        @Query("time") time: Long,
        @Query("sign") sign: String
    ): InvitationMemberModel?

    //乐队符合人员模糊查询 -- 乐队广场
    @POST("/api/v2/band/square")
    suspend fun searchBandInSquare(@Body request: SearchRequest): BandRecruitModel?

    //乐队符合人员模糊查询 -- 乐队广场
    @POST("/api/v2/band/square")
    suspend fun searchBandInSquare1(@Body request: SearchRequest): Response<BandRecruitModel>?

    //审批管理员申请
    @POST("/api/v2/band/optJoinApply")
    suspend fun applyManager(@Body request: BandRequest): JoinModel?

    //移除成员
    @POST("/api/v2/band/remove")
    suspend fun removeMember(@Body request: CreateBandRequest): BaseModel?

    //解散乐队
    @POST("/api/v2/band/disband")
    suspend fun disband(@Body request: CreateBandRequest): BaseModel?

    //审批邀请管理员
    @POST("/api/v2/band/optInvite")
    suspend fun invitationManager(@Body request: BandRequest): JoinModel?

    //新建乐队
    @POST("/api/v2/band/create")
    suspend fun createBrand(@Body request: CreateBandRequest): CreateBandRequest?

    //接受加入
    @POST("/api/v2/band/join")
    suspend fun joinBand(@Body request: BandRequest): JoinModel?

    //设置角色
    @POST("/api/v2/band/setRoles")
    suspend fun setRoles(@Body request: CreateBandRequest): BaseModel?

    //再次邀请
    @POST("/api/v2/band//re-invite")
    suspend fun retryInvitation(@Body request: CreateBandRequest): BaseModel?

    //修改乐队资料
    @POST("/api/v2/band/modify")
    suspend fun modifyBand(@Body request: CreateBandRequest): BaseModel?

    //发布招聘
    @POST("/api/v2/band/setRecruit")
    suspend fun publishRecruit(@Body request: BandRequest): BaseModel?

    //删除招聘
    @POST("/api/v2/band/delRecruit")
    suspend fun deleteRecruit(@Body request: BandRequest): BaseModel?

    @GET("/v3/apicontent/bandManager")
    suspend fun getBrandInfo(
        @Query("bid") bid: Long,
        @Query("uid") uid: Long,
        @Query("sign") sign: String
    ): BandResponse?

    /**
     * 申请加入
     */
    @POST("/api/v2/band/sendJoinApply")
    suspend fun sendJoinApplyMsg(@Body request: BandRequest): BaseModel?

    /**
     * 申请角色
     */
    @POST("/api/v2/band/sendApplyRole")
    suspend fun sendApplyRole(@Body request: BandRecruitRoleRequest): BaseModel?

    /**
     * 搜索乐队
     */
    @POST("/api/lookingForBands")
    suspend fun getSearchBand(@Body request: BandSquareSearchRequest): SearchBandModel?

    /**
     * 搜索成员
     */
    @POST("/api/lookingForMusicians")
    suspend fun getSearchMember(@Body request: BandSquareSearchRequest): SearchBandModel?

    /**
     * 获取角色
     */
    @Headers("Cache-Control:max-age=60")
    @GET("/v3/apicontent/bandcates")
    suspend fun getRoles(@Query("sign") sign: String): RoleModel?


    /**
     * 乐队广场的搜索条件
     */
    @GET("/v3/apicontent/getBandOption")
    suspend fun getBandSquareSearchTag(
        @Query("sign") sign: String
    ): BandSquareSearchTagResponse?

    @POST("api/release/getGroupSourceId")//带临时的ssId 临时id
    suspend fun getCosSourceIds(@Body body: CosResId): CosResModel?
}
