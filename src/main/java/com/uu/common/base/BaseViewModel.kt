/*
 * Shared view-model actions for user operations: liking works and comments, following users or
 * bands, blacklisting, editing the profile, and logging in to and updating the IM account. Most
 * actions build a signed request from the logged-in user's values in LoginUtils plus the target's
 * values. The action then passes a request-building block to doUserHttp with success, fail and
 * tokenError lambdas that forward to the caller's callbacks. Cancel and remove actions reuse the
 * add endpoints and send the target id negated. After a profile edit succeeds, the new value is
 * copied into LoginUtils, may be posted on EventBus, and LoginIMModel.loadingIMMessage is called.
 */
package com.uu.common.base

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.uu.common.R
import com.uu.common.api.UserApi
import com.uu.common.bean.BandInfo
import com.uu.common.bean.FocusRequest
import com.uu.common.bean.LikeBean
import com.uu.common.bean.LikeRequest
import com.uu.common.bean.ModifyUserInfoRequest
import com.uu.common.bean.MyWorkRefreshEvent
import com.uu.common.bean.UserInfo
import com.uu.common.bean.UserMusicStyle
import com.uu.common.bean.main.BaseScopeViewModel
import com.uu.common.bean.request.OperateBlackRequest
import com.uu.common.extension.getStrings
import com.uu.common.extension.logD
import com.uu.common.extension.roleStringToList
import com.uu.main.imm.utils.DemoLog
import com.uu.common.im.GenerateTestUserSig
import com.uu.common.im.LoginIMModel
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.IMSPUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import java.net.URLEncoder
import org.greenrobot.eventbus.EventBus

/**
 * Open so that screen view models can inherit these actions. Each action reports back only through
 * the lambdas passed to it and returns nothing.
 */
open class BaseViewModel : BaseScopeViewModel() {

    companion object {
        /**
         * Log tag used by the IM login and profile callbacks below.
         */
        const val TAG = "BaseViewModel"
    }

    /**
     * 喜欢 / 取消喜欢
     */
    private fun like(
        first_pic_url: String?,
        page1: Long,
        page2: Long,
        author_id: Long,
        workId: Long,
        likeOperate: Boolean,
        fail:
            (String?) -> Unit,
        tokenError: () -> Unit
    ) {
        //未登录不处理
        if (LoginUtils.uid <= 0L) return
        //页码都为0时提示评论审核中，不允许喜欢
        if (page1 == 0L && page2 == 0L) {
            // Both page numbers being 0 is treated as a comment still under review. The user gets
            // an alert and no request is sent.
            AlertTools.alert(getStrings(R.string.comment_verifying))
            return
        }

        val request = LikeRequest()
        request.firstPageUrl = first_pic_url
        request.headUrl = LoginUtils.headUrl
        request.name = LoginUtils.name
        request.page1 = page1
        // Negative page numbers are clamped, so page2 = -3 is sent as 0.
        request.page2 = if (page2 > 0) page2 else 0
        request.toUid = author_id
        request.uid = LoginUtils.uid
        // A cancel is encoded in the id string itself. For example, workId 42 is sent as "42" to
        // like and "-42" to cancel.
        request.workId = if (likeOperate) workId.toString() else "-$workId"
        // The sign covers the fields set just above, so it has to be computed after them. The
        // fifth argument is a literal 0, where prepareLikeRequest passes toSubUid.
        request.sign = Tools.sign(
            request.uid,
            request.name,
            request.headUrl,
            request.toUid,
            0,
            request.workId,
            request.page1,
            request.page2,
            request.firstPageUrl,
            request.platform,
            request.channel
        )

        addOrCancelLikeComment(request, fail, tokenError)
    }

    /**
     * 注释：添加关注或  取消  关注
     * @param hasConfirm 是否已确认过
     * @param focusOperate 添加关注或 取消关注
     * @param bindInfo 合奏人
     * @param exeResult 执行后的回调状态
     * @param fail 失败的回调
     */
    fun focusOrCancelBand(
        hasConfirm: Boolean,
        focusOperate: Boolean,
        bindInfo: BandInfo,
        fail: (String?) -> Unit,
        tokenError: () -> Unit,
        exeResult: (Boolean) -> Unit
    ) {
        // A missing avatar or name makes this return silently: neither fail nor exeResult is
        // invoked, so the caller gets no callback.
        if (bindInfo.avatar.isNullOrEmpty()) return
        if (bindInfo.name.isNullOrEmpty()) return
        //关注其他人
        addOrCancelFocus(
            hasConfirm,
            bindInfo.avatar!!,
            bindInfo.name!!,
            focusOperate,
            bindInfo.bid,
            fail,
            tokenError,
            exeResult
        )
    }

    /**
     * 用户增加关注 取消关注
     */
    fun addOrCancelFocus(
        hasConfirm: Boolean,
        head_url: String,
        nick: String,
        focusOperate: Boolean,
        author_id: Long,
        fail: (String?) -> Unit,
        tokenError: () -> Unit,
        exeResult: (Boolean) -> Unit
    ) {
        //取消关注且未确认时，不执行请求
        if (!focusOperate && !hasConfirm) {
            // Unfollowing needs confirmation first. exeResult(false) tells the caller that no
            // request was sent, so it can ask the user and then call again with hasConfirm true.
            exeResult.invoke(false)
            return
        }
        // exeResult(true) fires before the request is made. It says the request is being sent, not
        // that it succeeded.
        exeResult.invoke(true)
        doUserHttp(
            {
                // The request is built inside the block passed to doUserHttp, so LoginUtils values
                // are read when that block runs.
                val request = prepareFocusRequest(
                    head_url,
                    nick,
                    focusOperate,
                    author_id
                )
                RetrofitUtils.instance.getUserApi(UserApi::class.java).addOrCancelFocus(request)
            },
            success = {
            },
            fail = {
                fail.invoke(it)
            },
            {
                tokenError.invoke()
            }
        )
    }

    /**
     * Pure builder with no network call. It reads the current user's values from LoginUtils and
     * signs them together with the target's values.
     */
    fun prepareFocusRequest(
        head_url: String,
        nick: String,
        focusOperate: Boolean,
        author_id: Long
    ): FocusRequest {
        val request = FocusRequest()
        //自己的重要信息
        request.headUrl = LoginUtils.headUrl
        request.name = LoginUtils.name

        //对方的重要信息
        request.toHeadUrl = head_url
        request.toName = nick
        //对方的用户id，用来区分是关注还是取消关注
        request.toUid = if (focusOperate) author_id.toString() else "-$author_id"
        request.uid = LoginUtils.uid
        // The sign includes toUid after negation, so the follow and unfollow variants carry
        // different signatures.
        request.sign = Tools.sign(
            request.uid,
            request.name,
            request.headUrl,
            request.toUid,
            request.toName,
            request.toHeadUrl,
            request.platform,
            request.channel
        )
        return request
    }

    private fun addOrCancelLikeComment(
        request: LikeRequest,
        fail: (String?) -> Unit,
        tokenError: () -> Unit
    ) {
        // A successful response triggers nothing here. Only fail and tokenError reach the caller.
        doUserHttp(
            {
                RetrofitUtils.instance.getUserApi(UserApi::class.java).addOrCancelLike(request)
            },
            success = {

            },
            fail = {
                fail.invoke(it)
            },
            {
                tokenError.invoke()
            }
        )
    }

    fun initIM() {
        val loginUserId = LoginUtils.uid.toString()
        // Logs in with the uid and a signature from GenerateTestUserSig.genTestUserSig for that
        // uid.
        TUIKit.login(
            loginUserId,
            GenerateTestUserSig.genTestUserSig(loginUserId),
            object : IUIKitCallBack {

                override fun onError(
                    module: String,
                    errCode: Int,
                    errMsg: String
                ) {
                    // A login error is only logged; the caller is not notified.
                    DemoLog.i(
                        TAG,
                        "imLogin errorCode = $errCode, errorInfo = $errMsg"
                    )
                }

                override fun onSuccess(data: Any?) {
                    DemoLog.i(TAG, "imLogin  onSuccess data = $data")
                    // Auto-login is enabled only after a successful login, and the conversation
                    // screen opens right afterwards.
                    IMSPUtils.getInstance().setAutoLogin(true)
                    ARouter.getInstance().build("/activity/im_conversation")
                        .navigation()
                }

            }
        )

    }


    /**
     * Same login as initIM, but the caller supplies the signature and receives the result through
     * call, which may be null.
     */
    fun initIMCallback(userSig: String, call: IUIKitCallBack?){
        val loginUserId = LoginUtils.uid.toString()
        TUIKit.login(
                loginUserId,
                userSig,
                call
        )
    }

    /**
     * 注释：修改用户信息
     */
    fun modifyUserInfo(
        field: String,
        value: String,
        success: () -> Unit,
        fail: (String?) -> Unit,
        tokenError: () -> Unit,
        selectResult: ArrayList<UserMusicStyle>? = null
    ) {
        val request = ModifyUserInfoRequest()
        // Only the "profile" field is URL-encoded. For example, "a b" is sent as "a+b", and an
        // empty or null-like value is sent as "".
        if (field == "profile") {
            if (!TextUtils.isEmpty(value)) {
                request.value = URLEncoder.encode(value, "UTF-8")
            } else {
                request.value = ""
            }
        } else {
            request.value = value
        }
        request.field = field
        request.uid = LoginUtils.uid
        // The sign is computed over the already encoded value, so encoding has to happen before
        // this line.
        request.sign = Tools.sign(request.uid, request.field, request.value, request.platform, request.channel)
        doUserHttp(
            {
                RetrofitUtils.instance.getUserApi(UserApi::class.java).modifyPersonInfo(request)
            },
            success = {
                saveUserInfoDB(field, value, selectResult)
                //刷新IM个人信息和头像
                LoginIMModel.loadingIMMessage{ logD("BaseViewModel,modifyUserInfo 执行登录IM成功后更新IM用户信息！") }

                success.invoke()
            },
            fail = {
                fail.invoke(it)
            },
            {
                tokenError.invoke()
            }
        )
    }

    /**
     * 注释：加入或移出黑名单
     */
    fun operateBlack(
        addOperate: Boolean,
        toHeadUrl: String?,
        toName: String?,
        toUidPre: Long,
        success: () -> Unit,
        fail: (String?) -> Unit,
        tokenError: () -> Unit,
        exeResult: () -> Unit
    ) {
        // Each of the three checks fails with a null message and never calls exeResult. A uid of 0
        // or below counts as invalid.
        if (TextUtils.isEmpty(toHeadUrl)) {
            fail.invoke(null)
            return
        }
        if (TextUtils.isEmpty(toName)) {
            fail.invoke(null)
            return
        }
        if (toUidPre <= 0L) {
            fail.invoke(null)
            return
        }
        // exeResult runs only once every input has passed validation, and before the request is
        // made.
        exeResult.invoke()
        doUserHttp(
            {
                val request = OperateBlackRequest()
                request.name = LoginUtils.name
                request.headUrl = LoginUtils.headUrl
                request.toHeadUrl = toHeadUrl
                request.toName = toName
                //负数表示移出黑名单
                request.toUid = if (addOperate) toUidPre else -toUidPre
                request.uid = LoginUtils.uid
                request.sign = Tools.sign(
                    request.uid,
                    request.name,
                    request.headUrl,
                    request.toUid,
                    request.toName,
                    request.toHeadUrl,
                    request.platform,
                    request.channel
                )
                RetrofitUtils.instance.getUserApi(UserApi::class.java).addOrRemoveBlack(request)
            },
            success = {
                success.invoke()
            },
            fail = {
                fail.invoke(it)
            },
            {
                tokenError.invoke()
            }
        )
    }

    /**
     * 注释：更新IM中的头像和昵称
     */
    fun updateProfile() {
        //只更新头像和昵称
        val loginModel = LoginUtils.getLoginModel() ?: return
        val profile = V2TIMUserFullInfo()
        // faceUrl is left unset when the stored icon is empty, while nickname is always set.
        if (!TextUtils.isEmpty(loginModel.icon)) {
            profile.faceUrl = loginModel.icon
        }
        profile.nickname = loginModel.username
        profile.allowType = 0
        V2TIMManager.getInstance().setSelfInfo(profile, object : V2TIMCallback {
            override fun onSuccess() {
                DemoLog.i(TAG, "modifySelfProfile success")
            }

            // Errors are only logged; this method has no caller callback.
            override fun onError(code: Int, desc: String) {
                DemoLog.e(TAG, "modifySelfProfile err code = $code, desc = $desc")
            }
        })
    }

    /**
     * 注释：刷新IM签名
     */
    fun refreshSign(
        success: (String) -> Unit,
        fail: () -> Unit,
        tokenError: () -> Unit
    ) {
        doUserHttp(
            {
                RetrofitUtils.instance.getUserApi(UserApi::class.java).iMUserSig(LoginUtils.uid.toString())
            },
            success = {
                if (it.userSig.isNullOrEmpty()) {
                    fail.invoke()
                } else {
                    //保存新的签名
                    LoginUtils.setUserSig(it.userSig)
                    success.invoke(it.userSig!!)
                }
            },
            fail = {
                fail.invoke()
            },
            {
                tokenError.invoke()
            }
        )
    }

    /**
     * 注释：喜欢作品
     */
    fun addOrCancelLikeWork(
        likeBean: LikeBean,
        likeOperate: Boolean,
        success: () -> Unit,
        fail:
            (String?) -> Unit,
        tokenError: () -> Unit
    ) {
        doUserHttp({
            val request = prepareLikeRequest(likeBean, likeOperate)
            RetrofitUtils.instance.getUserApi(UserApi::class.java).addOrCancelLike(request)
        }, success = {
            success.invoke()
        }, fail = {
            fail.invoke(it)
        }, {
            tokenError.invoke()
        })
    }

    /**
     * Unlike like(), this path sends both page numbers as 0 and includes toSubUid in the sign.
     */
    private fun prepareLikeRequest(likeBean: LikeBean, likeOperate: Boolean): LikeRequest {
        val request = LikeRequest()

        // Falls back to realHeadUrl when the work has no first picture URL, so a null or empty
        // first_pic_url is never sent when a head URL exists.
        request.firstPageUrl = if (likeBean.first_pic_url.isNullOrEmpty()) {
            likeBean.realHeadUrl
        } else {
            likeBean.first_pic_url
        }
        request.headUrl = LoginUtils.headUrl
        request.name = LoginUtils.name
        request.page1 = 0
        request.page2 = 0

        request.toUid = likeBean.toUid
        request.toSubUid = likeBean.toSubUid

        request.uid = LoginUtils.uid
        // Uses the same negative-id convention as like(): work_id 42 becomes "-42" when
        // cancelling.
        request.workId = if (likeOperate) likeBean.work_id.toString() else "-${likeBean.work_id}"
        request.sign = Tools.sign(
            request.uid,
            request.name,
            request.headUrl,
            request.toUid,
            request.toSubUid,
            request.workId,
            0,
            0,
            request.firstPageUrl,
            request.platform,
            request.channel
        )
        return request
    }

    /**
     * 注释：喜欢或则取消喜欢
     */
    fun addOrCancelLikeCommentDetail(
        request: LikeRequest,
        fail: (String?) -> Unit,
        tokenError: () -> Unit
    ) {
        doUserHttp(
            {
                RetrofitUtils.instance.getUserApi(UserApi::class.java).addOrCancelLike(request)
            },
            success = {

            },
            fail = {
                fail.invoke(it)
            },
            {
                tokenError.invoke()
            }
        )
    }


    /**
     * 注释：个人信息修改成功后，保存到本地
     */
    private fun saveUserInfoDB(
        field: String,
        value: String,
        selectResult: ArrayList<UserMusicStyle>?
    ) {
        // Field names outside this list are ignored, so the server-side change succeeds with no
        // local copy updated.
        when (field) {
            "username" -> {
                LoginUtils.setUserName(value)

                // The login model is read after setUserName, so the posted event carries the new
                // name. The "icon" branch relies on the same order for the new head URL.
                val loginModel = LoginUtils.getLoginModel()
                if (loginModel != null) {
                    val userInfo = UserInfo()
                    userInfo.author_head_url = loginModel.icon
                    userInfo.id = loginModel.id
                    userInfo.author_name = loginModel.username
                    EventBus.getDefault().post(MyWorkRefreshEvent(userInfo))
                }
            }
            "role" -> {
                LoginUtils.setRole(roleStringToList(value))
            }
            "gender" -> {
                // A non-numeric value such as "x" throws NumberFormatException. The exception is
                // printed, and the stored gender stays unchanged.
                try {
                    LoginUtils.setGender(value.toInt())
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            "city" -> {
                LoginUtils.setCity(value)
            }
            "profile" -> {
                LoginUtils.setProfile(value)
            }
            "icon" -> {
                LoginUtils.setHeadUrl(value)

                val loginModel = LoginUtils.getLoginModel()
                if (loginModel != null) {
                    val userInfo = UserInfo()
                    userInfo.author_head_url = loginModel.icon
                    userInfo.id = loginModel.id
                    userInfo.author_name = loginModel.username
                    EventBus.getDefault().post(MyWorkRefreshEvent(userInfo))
                }
            }
            "cover" -> {
                LoginUtils.setCover(value)
            }
            "genre" -> {
                // The genre branch stores selectResult and ignores value. If selectResult is null,
                // null is what gets passed to setGenre.
                LoginUtils.setGenre(selectResult)
            }
        }
    }

}
