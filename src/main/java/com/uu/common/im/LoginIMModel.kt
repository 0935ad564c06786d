/*
 * Signs the current app user into the Tencent IM SDK and runs a callback once that succeeds.
 * loadingIMMessage is the entry point: it skips users who are not logged into the app and calls
 * back at once if the SDK is already logged in. Otherwise it logs in with the cached signature, or
 * first fetches a new one. refreshSign and loginIM call each other, and signRetried limits the
 * refresh-on-error cycle to one round per entry call.
 */
package com.uu.common.im

import com.uu.main.imm.utils.DemoLog
import android.os.Handler
import android.text.TextUtils

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.uu.common.api.UserApi
import com.uu.common.extension.checkTokenUser
import com.uu.common.extension.logD
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.IMSPUtils
import com.uu.common.utils.LoginUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object LoginIMModel {

    private const val TAG = "LoginIMModel"

    /**
     * Shared across calls on this singleton. It is cleared by each loadingIMMessage call that goes
     * on to log in, and set when an error triggers a signature refresh.
     */
    private var signRetried = false

    private fun initIMCallback(userSig: String, call: IUIKitCallBack){
        // The SDK user id is the app uid converted to a string.
        TUIKit.login(LoginUtils.getUid().toString(), userSig, call)
    }

    private fun loginIM(userSig: String, success: () -> Unit) {
        initIMCallback(userSig, object : IUIKitCallBack {
            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                // Handler() binds to the Looper of the thread running the callback, so the reply
                // is handled through that thread's queue rather than inline.
                Handler().post {
                    // Only 6206 triggers a refresh and another login, once; a repeated 6206 and
                    // other errors only log without calling success.
                    if (6206 == errCode && !signRetried) {
                        DemoLog.i(TAG, "imLogin  onError errMsg = $errMsg,errCode=$errCode")
                        signRetried = true
                        refreshSign(success)
                    } else {
                        DemoLog.i(TAG, "imLogin  onError errMsg = $errMsg,errCode=$errCode")
                    }
                }
            }

            override fun onSuccess(data: Any?) {
                Handler().post {
                    DemoLog.i(TAG, "imLogin  onSuccess data = $data")
                    // Auto-login is enabled only after a successful IM login, before success runs.
                    IMSPUtils.getInstance().setAutoLogin(true)
                    success()
                }
            }
        })
    }

    private fun refreshSign(success: () -> Unit){
        RetrofitUtils.getInstance()
                .getUserApi(UserApi::class.java)
                .iMUserSig2(LoginUtils.getUid().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A non-zero code is passed to checkTokenUser and ends the flow. An empty
                    // signature also ends it silently, so success is not called on either path.
                    if(it.code != 0){
                        checkTokenUser(it.code)
                    }else{
                        if (TextUtils.isEmpty(it.userSig)) {
                            return@subscribe
                        }
                        // The new signature is cached before logging in, so a later entry call can
                        // reuse it.
                        LoginUtils.setUserSig(it.userSig)
                        loginIM(it.userSig!!, success)
                    }
                },{
                    DemoLog.i(TAG, "refreshSign onError errMsg = ${it.message}")
                }).isDisposed
    }

    fun loadingIMMessage(success: () -> Unit) {
        val loginStatus = V2TIMManager.getInstance().loginStatus
        logD("LoginIMModel  loginStatus =$loginStatus")
        if (!LoginUtils.login()) {
            logD("LoginIMModel,非登录用户不执行登录逻辑")
            return
        }

        // Only a completed login counts as logged in, so success runs at once.
        if(loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED){
            success()
            logD("LoginIMModel,当前用户已经登录IM")
            return
        }

        signRetried = false
        val userSig = LoginUtils.getUserSig()
        if (TextUtils.isEmpty(userSig)) {
            logD("LoginIMModel,本地签名为空，刷新签名")
            refreshSign(success)
            return
        }
        logD("LoginIMModel,登录IM")
        loginIM(userSig!!, success)
    }
}
