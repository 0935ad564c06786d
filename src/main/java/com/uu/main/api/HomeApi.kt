/*
 * Declares, as a Retrofit interface, the read-side calls for feeds, band pages, profiles, works,
 * comments, replies, messages and follow lists, plus one follow toggle. Retrofit builds the
 * implementation at runtime, and each suspend method returns the converted response body. Nearly
 * every method is a GET whose arguments become query-string parameters. doGetRelate and
 * doGetFollowList also put targetUid into the URL path, and doGetaddWatch is the one form-encoded
 * POST. Every method takes a sign argument and sends it unchanged, so callers must compute it
 * first. Paged methods take pagenum, and since the interface holds no state, callers track the
 * current page.
 */
package com.uu.main.api

import com.uu.common.bean.CommonResponse
import com.uu.main.bean.response.BandDetailModel
import com.uu.main.bean.response.BandWorkModel
import com.uu.main.bean.response.CommentResponse
import com.uu.main.bean.response.HasMessageResponse
import com.uu.main.bean.response.MessageListResponse
import com.uu.main.bean.response.MyCollectResponse
import com.uu.main.bean.response.MyWorkResponse
import com.uu.main.bean.response.PersonInfoResponse
import com.uu.main.bean.response.RelateFansResponse
import com.uu.main.bean.response.ReplyResponse
import com.uu.main.bean.response.RoleModel
import com.uu.main.bean.response.WorkDetailResponse
import com.uu.main.bean.response.WorkResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each method suspends, so it must be called from a coroutine. A non-2xx reply is raised by
 * Retrofit as an HttpException rather than returned as a value. When a nullable version argument
 * is null, Retrofit leaves that parameter out of the query string. doGetIndexVideo and doGetIndex
 * target the same path, and only the set of query parameters they send tells them apart.
 * doGetCenterInfo and iMGetInfo both return PersonInfoResponse but name the profile owner
 * differently, as aid and toUid.
 */
interface HomeApi {

    /**
     * 获取资源位
     */
    @GET("api/content/bandcates")
    suspend fun getRoles(@Query("sign") sign: String): RoleModel

    /**
     *  首页视频流数据
     */
    @GET("api/content/doGetIndex")
    suspend fun doGetIndexVideo(
        @Query("sceneId") sceneId: String,
        @Query("imei") imei: String,
        @Query("uid") uid: String,
        @Query("type") type: Int,
        @Query("sign") sign: String
    ): WorkResponse

    /**
     *  首页feed流数据
     */
    @GET("api/content/doGetIndex")
    suspend fun doGetIndex(
        @Query("uid") uid: String,
        @Query("type") type: Int,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String
    ): WorkResponse

    /**
     *  吧详情
     */
    @GET("api/content/bandInfo")
    suspend fun bandInfo(
        @Query("bid") bid: String,
        @Query("uid") uid: String,
        @Query("sign") sign: String
    ): BandDetailModel

    /**
     *  吧作品
     */
    @GET("api/content/bandWorks")
    suspend fun bandWorks(
        @Query("bid") bid: String,
        @Query("uid") uid: String,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String
    ): BandWorkModel

    // 根据uid获取个人主页详细信息
    @GET("api/content/doGetInfo")
    suspend fun iMGetInfo(
        @Query("toUid") toUid: String,
        @Query("uid") uid: String,
        @Query("sign") sign: String
    ): PersonInfoResponse

    // 根据aid获取详情
    @GET("api/content/doGetCenterInfo")
    suspend fun doGetCenterInfo(
        @Query("aid") aid: String,      //被查询的人id
        @Query("uid") uid: String,      //当前登录人id
        @Query("sign") sign: String
    ): PersonInfoResponse

    // 根据aid查看用户作品列表
    @GET("api/content/doGetCenter")
    suspend fun doGetCenter(
        @Query("aid") aid: String,      //被查询的人id
        @Query("uid") uid: String,      //当前登录人id
        @Query("pagenum") pagenum: Int,      //页码
        @Query("type") type: Int,      //作品类型（1：原创，2：二创）
        @Query("sign") sign: String
    ): MyWorkResponse

    // 根据aid查看用户收藏列表
    @GET("api/content/doGetCollect")
    suspend fun doGetCollect(
        @Query("aid") aid: String,      //被查询的人id
        @Query("uid") uid: String,      //当前登录人id
        @Query("pagenum") pagenum: Int,      //页码
        @Query("sign") sign: String,
        @Query("version") version: String?
    ): MyCollectResponse

    // 根据作品获取所有评论信息
    @GET("api/content/doGetComment")
    suspend fun doGetAllComment(
        @Query("uid") uid: String,                  //当前登录人id
        @Query("proid") proid: String,              //作品id
        @Query("pagenum") pagenum: Int,             //页码
        @Query("sign") sign: String,
        @Query("version") version: String?
    ): CommentResponse

    // 根据评论id获取详细评论信息
    @GET("api/content/doGetReply")
    suspend fun doGetReply(
        @Query("uid") uid: String,              //当前登录人id
        @Query("aid") aid: String,              //被查询评论的作者id
        @Query("cid") cid: String,              //被查询评论id
        @Query("workid") workid: String,              //作品id
        @Query("pagenum") pagenum: Int,        //页码
        @Query("sign") sign: String,
        @Query("version") version: String?
    ): ReplyResponse

    // 获取有无新评论
    @GET("api/content/doGetNewMsg")
    suspend fun doGetNewMsg(
        @Query("uid") uid: String,                  //被查询的人id
        @Query("sign") sign: String
    ): HasMessageResponse

    // 获取全部消息
    @GET("api/content/doGetMsgList")
    suspend fun doGetMsgList(
        @Query("uid") uid: String,                  //被查询的人id
        @Query("type") type: Int,                  //0为全部，1为评论 2为更新 3为私信 4为关注 5为点赞
        @Query("pagenum") pagenum: Int,             //页码
        @Query("sign") sign: String,
        @Query("version") version: String?
    ): MessageListResponse

    // 获取全部评论消息
    @GET("api/content/doGetCommentMsg")
    suspend fun doGetCommentMsg(
        @Query("uid") uid: String,                  //被查询的人id
        @Query("pagenum") pagenum: Int,             //页码
        @Query("sign") sign: String,
        @Query("version") version: String?
    ): MessageListResponse


    // type:0  已关注，1 未关注
    @FormUrlEncoded
    @POST("service/content/doGetaddWatch")
    suspend fun doGetaddWatch(
        @Field("type") type: Int,
        @Field("wid") wid: Long,
        @Field("sign") sign: String
    ): CommonResponse

    /**
     * 获取关注和粉丝列表
     * @param type 1是关注2粉丝
     */
    @GET("api/content/doGetRelate/{targetUid}")
    suspend fun doGetRelate(
        @Path(value = "targetUid") targetUid: String,
        @Query("uid") uid: String,                      // 自己用户id
        @Query("pagenum") pagenum: Int,
        @Query("type") type: Int,                      // 1是关注2粉丝
        @Query("cate") cate: Int,                      // 筛选条件,非必选 0全部 1未关注 省略默认0
        @Query("version") version: String?,
        @Query("sign") sign: String
    ): RelateFansResponse

    /**
     * 关注列表更新
     */
    @GET("api/content/doGetFollowList/{targetUid}")
    suspend fun doGetFollowList(
        @Path(value = "targetUid") targetUid: String,
        @Query("uid") uid: String,  // 自己用户id
        @Query("pagenum") pagenum: Int,
        @Query("cate") cate: Int,  // 筛选条件,非必选 0全部 1未关注 省略默认0
        @Query("version") version: String?,
        @Query("sign") sign: String
    ): RelateFansResponse

    /**
     * 获取作品详情
     */
    @GET("api/content/doGetDetail")
    suspend fun doGetDetail(
        @Query("uid") uid: String,      //当前登录人id
        @Query("proid") proid: String,      //作品id
        @Query("sign") sign: String
    ): WorkDetailResponse
}
