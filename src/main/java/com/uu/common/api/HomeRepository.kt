/*
 * Exposes user and content network calls as suspend functions that each return a Result. Every
 * method fetches a Retrofit service from RetrofitUtils.instance and calls one endpoint with its
 * arguments. It then wraps the reply in Result.Success inside safeApiCall, which comes from
 * BaseRepository. Collect, like, update, comment, delete and logout use the UserApi service, while
 * watch, comment listing and reply listing use HomeApi.
 */
package com.uu.common.api

import com.uu.common.bean.CollectRequest
import com.uu.common.bean.CommonResponse
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.request.AppUpdateRequest
import com.uu.common.bean.request.AppUpdateResponse
import com.uu.common.bean.request.CommentRequest
import com.uu.common.bean.request.DeleteRequest
import com.uu.common.bean.response.CommentResponse
import com.uu.common.bean.response.ReplyResponse
import com.uu.common.retrofit.RetrofitUtils

class HomeRepository: BaseRepository() {

    companion object {
        /**
         * The shared instance is created on first access, and SYNCHRONIZED ensures that concurrent
         * first accesses build only one object.
         */
        val instance: HomeRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeRepository() }
    }

    suspend fun addOrCancelCollect(request: CollectRequest): Result<CommonResponse> {
        // Result.Success is built only when the endpoint call returns; what happens to a thrown
        // error is decided by safeApiCall.
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).addOrCancelCollect(request))
        }
    }

    suspend fun addOrCancelLike(request: LikeRequest): Result<CommonResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).addOrCancelLike(request))
        }
    }

    suspend fun appUpdate(request: AppUpdateRequest): Result<AppUpdateResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).appUpdate(request))
        }
    }

    suspend fun comment(request: CommentRequest): Result<CommonResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).comment(request))
        }
    }

    suspend fun delete(request: DeleteRequest): Result<CommonResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).delete(request))
        }
    }

    suspend fun doGetAddWatch(type: Int, wid: Long, sign: String): Result<CommonResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetaddWatch(type, wid, sign))
        }
    }

    /**
     * A fixed 1 is passed before the product id, and proid is sent as a string, so 42 becomes
     * "42"; a null cid or version is passed through unchanged.
     */
    suspend fun doGetAllComment(cid: String?, uid: String, proid: Long, page: Int, sign: String, version: String?): Result<CommentResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetAllComment(cid, uid, 1, "$proid", page, sign, version))
        }
    }

    /**
     * A fixed 2 is passed here, and aid and cid are sent as strings, so an aid of 7 becomes "7".
     */
    suspend fun doGetReply(uid: String, aid: Long, cid: Long,workid: String, page: Int, sign: String, version: String?): Result<ReplyResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetReply(uid, 2, "$aid", "$cid",workid, page, sign, version))
        }
    }

    suspend fun logout(): Result<CommonResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).logout())
        }
    }

}
