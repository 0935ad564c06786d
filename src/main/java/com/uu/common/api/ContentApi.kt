package com.uu.common.api

import com.uu.common.bean.response.CommentResponse
import com.uu.common.bean.response.ReplyResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Comment reads of the comment screens. Every call goes to doGetComment, the endpoint HomeApi's
 * doGetAllComment / doGetReply use, with the same query names: proid is the work, cid the
 * first-level comment, aid that comment's author, pagenum the page (0 first). A null version or
 * cid is left out of the query.
 *
 * queryComment and queryCommentReply are signed over (secId, uid, 1, proid, pagenum) and
 * (uid, 2, aid, cid, workid, pagenum) (CommentViewModel.sign): their type (1 comments, 2 replies)
 * is fixed in the path, and their first argument (0 first page, 1 the pages after) goes as secId.
 */
interface ContentApi {

    @GET("v3/apicontent/doGetComment?type=1")
    suspend fun queryComment(
        @Query("secId") secId: Int,
        @Query("version") version: String?,
        @Query("uid") uid: Long,
        @Query("proid") proid: Long,
        @Query("pagenum") pagenum: Int,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): CommentResponse

    @GET("v3/apicontent/doGetComment?type=2")
    suspend fun queryCommentReply(
        @Query("secId") secId: Int,
        @Query("version") version: String?,
        @Query("uid") uid: Long,
        @Query("aid") aid: Long,
        @Query("cid") cid: Long,
        @Query("workid") workid: Long,
        @Query("pagenum") pagenum: Int,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): ReplyResponse

    /**
     * Comments of a work opened from a message: page1 / page2 are the comment and reply the
     * message points at.
     */
    @GET("v3/apicontent/doGetComment")
    suspend fun commentList(
        @Query("proid") proid: Long,
        @Query("pagenum") pagenum: Int,
        @Query("page1") page1: Long,
        @Query("page2") page2: Long,
        @Query("version") version: String?,
        @Query("sign") sign: String
    ): CommentResponse

    @GET("v3/apicontent/doGetComment")
    suspend fun commentList(
        @Query("cid") cid: String?,
        @Query("proid") proid: Long,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String
    ): CommentResponse

    @GET("v3/apicontent/doGetComment")
    suspend fun moreCommentList(
        @Query("proid") proid: Long,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String
    ): CommentResponse

    @GET("v3/apicontent/doGetComment")
    suspend fun replyList(
        @Query("aid") aid: Long,
        @Query("cid") cid: Long,
        @Query("workid") workid: Long,
        @Query("pagenum") pagenum: Int,
        @Query("version") version: String?,
        @Query("sign") sign: String
    ): ReplyResponse

    @GET("v3/apicontent/doGetComment")
    suspend fun replyList(
        @Query("aid") aid: Long,
        @Query("cid") cid: Long,
        @Query("workid") workid: Long,
        @Query("pagenum") pagenum: Int,
        @Query("sign") sign: String
    ): ReplyResponse
}
