/*
 * Holds the data and network logic for a band's detail screen. It loads the band profile, pages
 * through the band's works and sends join, role-application, quit and edit requests. Page state
 * lives in nextPage: refresh resets it, and both loaders replace it with the server's pagenum,
 * where -1 means the last page was reached. Each request is signed with the current uid and passes
 * success, fail and refreshToken callbacks through to BaseViewModel's HTTP helpers. The group-chat
 * helpers use the IM SDK and start ChatActivity from the application context.
 */
package com.uu.main.viewmodel

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.utils.SPIUtils
import com.uu.common.api.HomeApi
import com.uu.common.api.UserApi
import com.uu.common.base.BaseApplication
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.LikeBean
import com.uu.common.bean.SimpleUserInfo
import com.uu.common.bean.WorkBean
import com.uu.common.bean.main.BaseModel
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.bean.request.BandRecruitRoleRequest
import com.uu.common.bean.request.BandRequest
import com.uu.common.bean.request.QuitBandRequest
import com.uu.common.bean.response.BandDetailModel
import com.uu.common.bean.response.BandWorkModel
import com.uu.common.extension.getChannelValue
import com.uu.common.im.ChatActivity
import com.uu.main.imm.utils.DemoLog
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.api.BandApi
import com.uu.main.track.TrackUtils
import com.uu.main.utils.BandUtils
import com.uu.main.utils.WorkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BandInfoViewModel : BaseViewModel() {
    /**
     * Index of the next works page to request. It starts at 0, is reset to 0 by refresh, and is -1
     * once the server reports no further pages.
     */
    private var nextPage = 0
    val nextPageNum: Int get() = nextPage

    /**
     * Fills author fields on each work from the user list sent in the same response. If two
     * entries share a uid, the later one wins. Works whose author_id has no entry are left
     * unchanged.
     */
    private fun handleDataPre(bandWorkModel: BandWorkModel): Unit {
        val userinfo = bandWorkModel.userinfo
        val produce = bandWorkModel.produce

        val uMap = ArrayMap<Long, SimpleUserInfo>()
        userinfo?.forEach { value ->
            uMap[value.uid] = value
        }

        produce?.forEach { work ->
            val simpleUserInfo = uMap[work.author_id] ?: return@forEach
            work.author_head_url = simpleUserInfo.author_head_url
            work.author_name = simpleUserInfo.author_name
            work.sub_author_name = simpleUserInfo.sub_author_name
            work.sub_author_id = simpleUserInfo.sub_author_id
            work.sub_author_head_url = simpleUserInfo.sub_author_head_url
        }
    }

    /**
     * Does nothing once nextPage is -1, and calls none of the callbacks in that case. Otherwise
     * the request and its signature both use the current nextPage, so they always agree on the
     * page.
     */
    private fun loadMore(
        bid: Long,
        success: (Boolean, ArrayList<WorkBean>?) -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        if (nextPage == -1) return
        doContentHttp(exc = {
            RetrofitUtils.getInstance()
                .getContentApi(HomeApi::class.java)
                .bandWorks(
                    bid.toString(),
                    LoginUtils.getUid().toString(),
                    nextPage,
                    sign(bid, nextPage)
                )
        }, success = {
            if (it.data == null) {
                fail(null)
            } else {
                // Stores the server's page number before processing the list. A pagenum of -1
                // makes the next loadMore return early.
                nextPage = it.pagenum
                // WorkUtils.handleData runs on Dispatchers.Default with the same list that is
                // returned. Only the changes it makes to that list reach the success callback.
                val bandWorkResult: ArrayList<WorkBean> = withContext(Dispatchers.Default) {
                    WorkUtils.handleData(it.data as ArrayList<WorkBean>)
                    it.data as ArrayList<WorkBean>
                }
                // The first argument tells the caller whether this was the last page. For example,
                // pagenum -1 gives true.
                success(nextPage == -1, bandWorkResult)
            }
        }, fail = {
            fail(it)
        }, {
            refreshToken()
        })
    }

    private fun refresh(
        bid: Long,
        success: (Boolean, ArrayList<WorkBean>?) -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        // Resets paging before the request, so that a refresh always asks for page 0.
        nextPage = 0
        doContentHttp(exc = {
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                .bandWorks(
                    bid.toString(), LoginUtils.getUid().toString(), 0, sign(bid, 0)
                )
        }, success = {
            if (it.data == null) {
                fail(null)
            } else {
                val bandWorkResult: ArrayList<WorkBean> = withContext(Dispatchers.Default) {
                    WorkUtils.handleData(it.data as ArrayList<WorkBean>)
                    it.data as ArrayList<WorkBean>
                }
                nextPage = it.pagenum
                success(nextPage == -1, bandWorkResult)
            }
        }, fail = {
            fail(it)
        }, {
            refreshToken()
        })
    }

    /**
     * The signature covers the band id, the current uid and the content token. The overload below
     * also covers the page number, which must match the page sent.
     */
    fun sign(bid: Long):String{
        return Tools.signSecond(bid.toString(), LoginUtils.getUid(), LoginUtils.getContentToken())
    }
    fun sign(bid: Long, page: Int):String{
        return Tools.signSecond(bid.toString(), LoginUtils.getUid(),page, LoginUtils.getContentToken())
    }

    fun doSendJoinMsgD(
        bid: Long,
        success: (BaseModel) -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        // The signature is computed after uid and bid are set. It uses whatever platform and
        // channel the BandRequest already holds.
        doUserHttp(exc = {
            val bandRequest = BandRequest()
            bandRequest.bid = bid
            bandRequest.uid = LoginUtils.getUid()
            bandRequest.sign =
                Tools.sign(bandRequest.uid, bandRequest.bid, bandRequest.platform, bandRequest.channel)
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .sendJoinApplyMsg(bandRequest)
        }, success = {
            success(it)
        }, fail = {
            fail(it)
        }, refreshToken
        )
    }

    fun doSendJoinRole(
        bid: Long,
        roleId: Long,
        roleName: String,
        success: (BaseModel) -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        // The role id and role name are part of both the request body and the signature, so
        // changing one without the other invalidates the request.
        doUserHttp(exc = {
            val bandRequest = BandRecruitRoleRequest()
            bandRequest.bid = bid
            bandRequest.roleId = roleId
            bandRequest.roleName = roleName
            bandRequest.uid = LoginUtils.getUid()
            bandRequest.sign =
                Tools.sign(
                    bandRequest.uid,
                    bandRequest.bid,
                    bandRequest.roleId,
                    bandRequest.roleName,
                    bandRequest.platform,
                    bandRequest.channel,
                )
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .sendApplyRole(bandRequest)
        }, success = {
            success(it)
        }, fail = {
            fail(it)
        }, refreshToken
        )
    }

    fun exitBand(
        bid: Long,
        success: () -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        doUserHttp(exc = {
            val quitBandRequest = QuitBandRequest()
            quitBandRequest.bid = bid
            quitBandRequest.msgId = 0L
            quitBandRequest.uid = LoginUtils.getUid()
            quitBandRequest.sign = Tools.sign(
                quitBandRequest.uid,
                quitBandRequest.bid,
                quitBandRequest.msgId,
                quitBandRequest.platform,
                quitBandRequest.channel,
            )
            RetrofitUtils.getInstance().getUserApi(UserApi::class.java).quitBand(quitBandRequest)
        }, success = {
            success()
        }, fail = {
            fail(it)
        }, {
            refreshToken()
        })
    }

    fun fetchData(
        bid: Long,
        success: (BandDetailModel) -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        doContentHttp(exc = {
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).bandInfo(
                bid.toString(),
                LoginUtils.getUid().toString(),
                sign(bid)
            )
        }, success = {
            it.bandinfo?.is_black = it.is_black
            it.bandinfo?.is_member = it.is_member
            it.bandinfo?.is_follow = it.is_follow
            success(it)
        }, fail = {
            fail(it)
        }, {
            refreshToken()
        })
    }

    fun fetchWork(
        isRefresh: Boolean,
        bid: Long,
        success: (Boolean, ArrayList<WorkBean>?) -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        // true restarts from page 0, and false continues from the stored nextPage.
        if (isRefresh) {
            refresh(bid, success, fail, refreshToken)
        } else {
            loadMore(bid, success, fail, refreshToken)
        }
    }

    fun joinGroup(gid: String, success: () -> Unit, fail: (code: Int) -> Unit) {
        // Both SDK callbacks post the result to the main looper, so success and fail can safely
        // update the UI. The fail callback receives the SDK error code.
        V2TIMManager.getInstance().joinGroup(gid, null, object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                DemoLog.e("MyViewModel", "addGroup err code = $code, desc = $desc")
                Handler(Looper.getMainLooper()).post {
                    fail(code)
                }
            }

            override fun onSuccess() {
                Handler(Looper.getMainLooper()).post {
                    success()
                }
                DemoLog.i("MyViewModel", "addGroup success")
            }
        })

    }

    fun modifyBand(
        bid: Long,
        request: CreateBandRequest,
        success: () -> Unit,
        fail: (String?) -> Unit,
        refreshToken: () -> Unit
    ) {
        // Mutates the caller's request object, setting bid, uid, channel and platform, before
        // signing over uid, bid, field, value, platform and channel.
        doUserHttp(exc = {
            request.bid = bid
            request.uid = LoginUtils.getUid()
            request.channel = getChannelValue()
            request.platform = "mobile-android"
            request.sign = Tools.sign(
                request.uid,
                bid,
                request.field,
                request.value,
                request.platform,
                request.channel,
            )
            RetrofitUtils.getInstance().getUserApi(BandApi::class.java)
                .modifyBand(request)
        }, success = {
            BandUtils.modifyBandDb(request.bid, request.field, request.value)
            success()
        }, fail = {
            fail(it)
        }, {
            refreshToken()
        })
    }

    fun startIMGroupChat(gid: String, gName: String) {
        // Removes this group id from the SPIUtils store before the chat is opened.
        SPIUtils.getInstance(BaseApplication.context).removeId(gid)
        // 构造聊天信息
        val chatInfo = ChatInfo()
        chatInfo.type = 2 //群聊
        chatInfo.id = gid
        chatInfo.chatName = gName
        // 跳转到聊天界面
        val intent = Intent(BaseApplication.context, ChatActivity::class.java)
        intent.putExtra("chatInfo", chatInfo)
        // The activity is started from the application context rather than an Activity, so Android
        // requires the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApplication.context.startActivity(intent)
    }

    fun uploadRecommendLike(likeBean: LikeBean, likeT: Boolean) {
        // likeT selects between a like and an unlike event. Both send the same trace data, work id
        // and two fixed codes.
        if (likeT) {
            TrackUtils.like(
                likeBean.traceId,
                likeBean.traceInfo,
                likeBean.work_id,
                "101",
                "tj01"
            )
        } else {
            TrackUtils.unlike(
                likeBean.traceId,
                likeBean.traceInfo,
                likeBean.work_id,
                "101",
                "tj01"
            )
        }
    }

    companion object {
        /**
         * The log calls in joinGroup use this same literal directly rather than referencing the
         * constant.
         */
        const val TAG = "MyViewModel"
    }
}
