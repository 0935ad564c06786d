/*
 * Wraps the remote calls for the work list, work details, comments, profiles and account actions
 * as suspend functions that each return a Result. Read-style calls go to the content service
 * through HomeApi, with the caller's ids and sign passed as separate arguments. Actions that
 * change state go to the user service through UserApi, with one request object each. Every method
 * builds its Retrofit proxy from RetrofitUtils.instance inside a block handed to safeApiCall from
 * BaseRepository, and safeApiCall decides which Result comes back. Callers reach a shared object
 * through the companion's instance.
 */
package com.uu.main.repository

import com.uu.common.bean.CommonResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.main.api.HomeApi
import com.uu.main.api.UserApi
import com.uu.common.bean.request.OperateBlackRequest as AddBlackRequest
import com.uu.common.bean.request.AppUpdateRequest
import com.uu.common.bean.CollectRequest
import com.uu.common.bean.request.CommentRequest
import com.uu.common.bean.request.DeleteBlackRequest
import com.uu.common.bean.request.DeleteRequest
import com.uu.common.bean.request.FeedbackRequest
import com.uu.common.bean.FocusRequest
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.ModifyUserInfoRequest
import com.uu.main.bean.response.AppUpdateResponse
import com.uu.main.bean.response.CommentResponse
import com.uu.main.bean.response.HasMessageResponse
import com.uu.main.bean.response.PersonInfoResponse
import com.uu.main.bean.response.ReplyResponse
import com.uu.main.bean.response.WorkDetailResponse
import com.uu.main.bean.response.WorkResponse

/**
 * Holds no fields of its own, so one instance can serve any number of callers.
 */
class HomeRepository : BaseRepository() {

    /**
     * 获取主页作品列表数据
     */
    suspend fun doGetIndex(uid: String, type: Int, page: Int, sign: String): Result<WorkResponse> {
        return safeApiCall {
            // The block only ever builds Result.Success around the decoded body, and any other
            // outcome is left to safeApiCall. Every method below repeats this pattern.
            Result.Success(RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetIndex(uid, type, page, sign))
        }
    }

    /**
     * 获取主页作品详情数据
     */
    suspend fun doGetDetail(uid: String, workId: String, sign: String): Result<WorkDetailResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetDetail(uid, workId, sign))
        }
    }

    /**
     * 查看用户个人信息
     */
    suspend fun iMGetInfo(toUid: Long, uid: Long, sign: String): Result<PersonInfoResponse> {
        return safeApiCall {
            // Both ids arrive as Long but the API takes strings, so they are turned into decimal
            // text; for example, 1024L becomes "1024".
            Result.Success(RetrofitUtils.instance.getContentApi(HomeApi::class.java).iMGetInfo(toUid.toString(), uid.toString(), sign))
        }
    }

    /**
     * 获取app新的通知的未读消息
     */
    suspend fun doGetNewMsg(uid: String, sign: String): Result<HasMessageResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetNewMsg(uid, sign))
        }
    }

    /**
     * 获取自己的个人信息
     */
    suspend fun doGetCenterInfo(aid: String, uid: String, sign: String): Result<PersonInfoResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetCenterInfo(aid, uid, sign))
        }
    }

    /**
     * Unlike the other HomeApi calls, this one takes no uid. type and wid go through unchanged to
     * doGetaddWatch, whose name differs in case from this method's.
     */
    suspend fun doGetAddWatch(type: Int, wid: Long, sign: String): Result<CommonResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetaddWatch(type, wid, sign))
        }
    }

    /**
     * 获取作品评论信息
     */
    suspend fun doGetAllComment(uid: String, proid: Long, page: Int, sign: String, version: String?): Result<CommentResponse> {
        return safeApiCall {
            // proid is turned into a string the same way. version may be null and is handed on as
            // is, leaving it to the API layer whether it is sent.
            Result.Success(RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetAllComment(uid, proid.toString(), page, sign, version))
        }
    }

    /**
     * 获取作品评论的回复信息
     */
    suspend fun doGetReply(uid: String, aid: Long, cid: Long, workid: String, page: Int, sign: String, version: String?): Result<ReplyResponse> {
        return safeApiCall {
            // aid and cid are Long and converted to strings, while workid is already a string.
            // Callers therefore pass the work id as text and the two comment ids as numbers.
            Result.Success(RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetReply(uid, aid.toString(), cid.toString(), workid, page, sign, version))
        }
    }

    /**
     * 关注或取消关注
     */
    suspend fun addOrCancelFocus(request: FocusRequest): Result<CommonResponse> {
        return safeApiCall {
            // From here on, calls use getUserApi instead of getContentApi and send one request
            // object rather than separate uid and sign arguments.
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).addOrCancelFocus(request))
        }
    }

    /**
     * 删除
     */
    suspend fun delete(request: DeleteRequest): Result<CommonResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).delete(request))
        }
    }

    /**
     * 拉黑
     */
    suspend fun addBlack(request: AddBlackRequest): Result<CommonResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).addBlack(request))
        }
    }

    /**
     * 取消拉黑
     */
    suspend fun deleteBlack(request: DeleteBlackRequest): Result<CommonResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).deleteBlack(request))
        }
    }

    //点赞
    suspend fun addOrCancelLike(request: LikeRequest): Result<CommonResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).addOrCancelLike(request))
        }
    }

    //收藏
    suspend fun addOrCancelCollect(request: CollectRequest): Result<CommonResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).addOrCancelCollect(request))
        }
    }

    //退出登录
    suspend fun logout(): Result<CommonResponse> {
        return safeApiCall {
            // This is the only call here with no parameters, so nothing from the caller goes into
            // the request.
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).logout())
        }
    }

    //编辑个人资料
    suspend fun modifyPersonInfo(request: ModifyUserInfoRequest): Result<CommonResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).modifyPersonInfo(request))
        }
    }

    //APP版本更新
    suspend fun appUpdate(request: AppUpdateRequest): Result<AppUpdateResponse> {
        return safeApiCall {
            // Unlike the other UserApi calls, this one yields an AppUpdateResponse instead of a
            // CommonResponse, so callers read the update details from the Success value.
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).appUpdate(request))
        }
    }

    //评论
    suspend fun comment(request: CommentRequest): Result<CommonResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).comment(request))
        }
    }

    //反馈
    suspend fun feedback(request: FeedbackRequest): Result<CommonResponse> {
        return safeApiCall {
            Result.Success(RetrofitUtils.instance.getUserApi(UserApi::class.java).feedback(request))
        }
    }

    companion object{
        /**
         * The object is created on the first read of instance. SYNCHRONIZED mode locks that first
         * read, so threads racing to it all get the same object, and later reads skip
         * construction.
         */
        val instance : HomeRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED){HomeRepository()}
    }
}
