/*
 * Declares the Retrofit endpoints for feeds, band pages, work details, messages, comments,
 * follower lists and votes. Every method except getUnRecommendDetail takes a sign parameter, which
 * the caller must supply because nothing here computes it. Several methods share one path and
 * differ only in the model the response is parsed into, so the caller chooses the model by
 * choosing the method. Suspend methods throw on network errors and non-2xx responses, while
 * doLogin returns a Call that has not been started.
 */
package com.uu.common.api

import com.uu.common.bean.ActivityListModel
import com.uu.common.bean.CommonResponse
import com.uu.common.bean.VoteModel
import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.response.BandDetailModel
import com.uu.common.bean.response.BandListModel
import com.uu.common.bean.response.CommentResponse
import com.uu.common.bean.response.FastReplyResponse
import com.uu.common.bean.response.FocusListResponse
import com.uu.common.bean.response.HasMessageResponse
import com.uu.common.bean.response.MessageListResponse
import com.uu.common.bean.response.MusicStyleModel
import com.uu.common.bean.response.MusicToolResponse
import com.uu.common.bean.response.MyCollectResponse
import com.uu.common.bean.response.PersonInfoResponse
import com.uu.common.bean.response.RelateFansResponse
import com.uu.common.bean.response.ReplyResponse
import com.uu.common.bean.response.RoleModel
import com.uu.common.bean.response.VideoDetailResponse
import com.uu.common.bean.response.WorkDetailResponse
import com.uu.common.bean.response.WorkDetailSingleResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.HashMap

/**
 * Paths here have no leading slash, so Retrofit resolves them against the path of the configured
 * base URL.
 */
interface HomeApi {

    /**
     * Uses the same path as doGetIndex but sends sceneId, imei and init in place of pagenum. The
     * annotation makes every caller get a compiler warning.
     */
    @Deprecated("out")
    @GET("v3/apicontent/doGetIndex")
    suspend fun doGetIndexVideo(
        @Query("sceneId") sceneId: String,
        @Query("imei") imei: String,
        @Query("uid") uid: String,
        @Query("type") type: Int,
        @Query("init") init: Int,
        @Query("sign") sign: String
    ): FocusListResponse

    @GET("v3/apicontent/doGetIndex")
    suspend fun doGetIndex(
        @Query("uid") uid: String,
        @Query("type") type: Int,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String
    ): FocusListResponse

    @GET("v3/apicontent/bandInfo")
    suspend fun bandInfo(
        @Query("bid") bid: String,
        @Query("uid") uid: String,
        @Query("sign") sign: String
    ): BandDetailModel

    /**
     * The band's works are parsed with FocusListResponse, the same model as the index feed, so
     * both lists can share handling code.
     */
    @GET("v3/apicontent/bandWorks")
    suspend fun bandWorks(
        @Query("bid") bid: String,
        @Query("uid") uid: String,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String
    ): FocusListResponse

    /**
     * Because this is not suspend, it returns a Call that sends nothing until execute or enqueue
     * runs. The ResponseBody is the raw, unparsed body, and the caller has to close it.
     */
    @GET("v3/apicontent/doLogin")
    fun doLogin(
        @Query("uid") uid: String,
        @Query("version") version: String,
        @Query("model") model: String,
        @Query("sign") sign: String
    ): Call<ResponseBody>

    /**
     * Each map entry becomes one query parameter, and Retrofit throws IllegalArgumentException for
     * a null key or value. Any sign must be put into the map by the caller. The path matches
     * doGetDetail but the response is parsed as VideoDetailResponse.
     */
    @GET("v3/apicontent/workDetail")
    suspend fun getUnRecommendDetail(@QueryMap map: HashMap<String, String>): VideoDetailResponse

    @GET("v3/apicontent/workDetail")
    suspend fun doGetDetail(
        @Query("uid") uid: String,
        @Query("proid") proid: String,
        @Query("sign") sign: String
    ): WorkDetailResponse

    @GET("v3/apicontent/doGetVideoDetail")
    suspend fun doGetDetailSingle(
        @Query("uid") uid: String,
        @Query("proid") proid: String,
        @Query("sign") sign: String
    ): WorkDetailSingleResponse

    @GET("v3/apicontent/doGetNewMsg")
    suspend fun doGetNewMsg(
        @Query("uid") uid: String,
        @Query("sign") sign: String
    ): HasMessageResponse

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null version sends no
     * version key at all.
     */
    @GET("v3/apicontent/doGetMsgList")
    suspend fun doGetMsgList(
        @Query("uid") uid: String,
        @Query("type") type: Int,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String,
        @Query("version") version: String?
    ): MessageListResponse

    @GET("v3/apicontent/doGetCommentMsg")
    suspend fun doGetCommentMsg(
        @Query("uid") uid: String,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String,
        @Query("version") version: String?
    ): MessageListResponse

    @GET("v3/apicontent/doGetBandList")
    suspend fun doGetBandList(
        @Query("aid") aid: String,
        @Query("uid") uid: String,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String
    ): BandListModel

    /**
     * This method and the next two send the same parameters to the same path. Only the return type
     * differs, so the body is parsed as FocusListResponse, MusicToolResponse or ActivityListModel
     * depending on which one is called.
     */
    @GET("v3/apicontent/doGetCenter")
    suspend fun doGetCenter(
        @Query("aid") aid: String,
        @Query("uid") uid: String,
        @Query("pagenum") pagenum: Int,
        @Query("type") type: Int,
        @Query("sign") sign: String
    ): FocusListResponse

    @GET("v3/apicontent/doGetCenter")
    suspend fun doGetCenterMusicTool(
        @Query("aid") aid: String,
        @Query("uid") uid: String,
        @Query("pagenum") pagenum: Int,
        @Query("type") type: Int,
        @Query("sign") sign: String
    ): MusicToolResponse

    /**
     * Here pagenum is a Long. Retrofit sends its toString, so 2L gives pagenum=2, the same as the
     * Int versions.
     */
    @GET("v3/apicontent/doGetCenter")
    suspend fun doGetCenterActivity(
        @Query("aid") aid: String,
        @Query("uid") uid: String,
        @Query("pagenum") pagenum: Long,
        @Query("type") type: Int,
        @Query("sign") sign: String
    ): ActivityListModel

    @GET("v3/apicontent/doFollow")
    suspend fun doFocusRed(
        @Query("uid") uid: String,
        @Query("sign") sign: String
    ): BaseModel

    @GET("v3/apicontent/doGetInfo")
    suspend fun iMGetInfo(
        @Query("toUid") toUid: String,
        @Query("uid") uid: String,
        @Query("sign") sign: String
    ): PersonInfoResponse

    @GET("v3/apicontent/doGetCenterInfo")
    suspend fun doGetCenterInfo(
        @Query("aid") aid: String,
        @Query("uid") uid: String,
        @Query("sign") sign: String
    ): PersonInfoResponse

    // content
    @GET("v3/apicontent/doGetCollect")
    suspend fun doGetCollect(
        @Query("aid") aid: String,
        @Query("uid") uid: String,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String,
        @Query("version") version: String?
    ): MyCollectResponse

    @GET("v3/apicontent/doGetCases")
    suspend fun doGetFastReply(
        @Query("uid") uid: String,
        @Query("sign") sign: String
    ): FastReplyResponse

    /**
     * Parses into RelateFansResponse, the same model as doGetFollowList, so both lists can share
     * handling code. A null version is left out of the query.
     */
    @GET("v3/apicontent/doGetRelate")
    suspend fun doGetRelate(
        @Query("aid") aid: String,
        @Query("uid") uid: String,
        @Query("wid") wid: String,
        @Query("pagenum") pagenum: Long,
        @Query("type") type: Int,
        @Query("version") version: String?,
        @Query("sign") sign: String
    ): RelateFansResponse

    /**
     * 我的关注/粉丝
     *
     * @param aid aid
     * @param uid uid
     * @param pagenum 页数
     * @param cate cate
     * @param version 版本号
     * @param sign 签名
     * @return Response
     */
    @GET("v3/apicontent/doGetFollowList")
    suspend fun doGetFollowList(
        @Query("aid") aid: String,
        @Query("uid") uid: String,
        @Query("pagenum") pagenum: Long,
        @Query("cate") cate: Int,
        @Query("version") version: String?,
        @Query("sign") sign: String
    ): RelateFansResponse

    /**
     * This method and the next two share the doGetComment path. Here a null aid is left out of the
     * query, while cid and workid are always sent.
     */
    @GET("v3/apicontent/doGetComment")
    suspend fun doGetReply(
        @Query("uid") uid: String,
        @Query("type") type: Int,
        @Query("aid") aid: String?,
        @Query("cid") cid: String,
        @Query("workid") workid: String,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String,
        @Query("version") version: String?
    ): ReplyResponse

    /**
     * When cid is null it is left out, so the request carries only type, proid and paging.
     */
    @GET("v3/apicontent/doGetComment")
    suspend fun doGetAllComment(
        @Query("cid") cid: String?,
        @Query("uid") uid: String,
        @Query("type") type: Int,
        @Query("proid") proid: String,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String,
        @Query("version") version: String?
    ): CommentResponse

    /**
     * Sends page1 and page2 as Long query values next to pagenum. Retrofit writes each with
     * toString.
     */
    @GET("v3/apicontent/doGetComment")
    suspend fun doGetAllCommentMsg(
        @Query("uid") uid: String,
        @Query("type") type: Int,
        @Query("proid") proid: String,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String,
        @Query("page1") page1: Long,
        @Query("page2") page2: Long,
        @Query("version") version: String?
    ): CommentResponse

    /**
     * The only form-encoded POST in this interface. type, wid and sign go in the request body as
     * key-value pairs, and the path sits under service/content instead of v3/apicontent.
     */
    @FormUrlEncoded
    @POST("service/content/doGetaddWatch")
    suspend fun doGetaddWatch(
        @Field("type") type: Int,
        @Field("wid") wid: Long,
        @Field("sign") sign: String
    ): CommonResponse

    @GET("v3/apicontent/bandcates")
    suspend fun getRoles(@Query("sign") sign: String): RoleModel

    @GET("v3/apicontent/doGetStyles")
    suspend fun doGetStyles(@Query("sign") sign: String): MusicStyleModel

    /**
     * 作品详情
     *
     * @param uid uid
     * @param type type
     * @param aid aid
     * @param wid wid
     * @param imei imei
     * @param pagenum pageNum
     * @param sign sign
     * @return Response
     */
    @GET("v3/apicontent/produceList")
    suspend fun doGetVideoDetail(
        @Query("uid") uid: String,
        @Query("channel") channel: Int,
        @Query("type") type: Int,
        @Query("aid") aid: Long,
        @Query("wid") wid: String,
        @Query("imei") imei: String?,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String
    ): VideoDetailResponse

    @GET
    suspend fun getVotes(
        @Url url: String,
        @Query("userId") userId: Long,
        @Query("sign") sign: String
    ): VoteModel

    /**
     * The vote is sent as a GET to the caller-given url, with userId, workId, tagId and sign in
     * the query string. The body is parsed as BaseModel.
     */
    @GET
    suspend fun vote(
        @Url url: String,
        @Query("userId") userId: Long,
        @Query("workId") workId: Long,
        @Query("tagId") tagId: Long,
        @Query("sign") sign: String
    ): BaseModel

}
