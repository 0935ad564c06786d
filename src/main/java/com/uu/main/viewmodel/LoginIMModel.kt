/*
 * Makes sure the signed-in app user is logged into the Tencent IM SDK before running a caller's
 * continuation. loadingIMMessage checks the app login, then the IM status, and runs the
 * continuation at once, logs in with the stored signature, or first fetches a new one. loginIM
 * sends the uid and signature to TUIKit; on success it sets auto-login and runs the continuation.
 * Error 6206 goes to refreshSign, which stores the fetched signature and calls loginIM again, so
 * the two can alternate. Other errors, failed requests and empty signatures end the flow without
 * running the continuation.
 */
package com.uu.main.viewmodel

import android.annotation.SuppressLint
import android.os.Handler
import android.text.TextUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.AppUtils
import com.uu.common.utils.IMSPUtils
import com.uu.common.utils.LogCat
import com.uu.common.utils.LoginUtils
import com.uu.main.api.UserApi
import com.uu.main.imm.utils.DemoLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object LoginIMModel {

    private const val TAG = "LoginIMModel"

    private fun initIMCallback(userSig : String, call: IUIKitCallBack) {
        TUIKit.login(
            LoginUtils.uid.toString(), userSig, call)
    }

    private fun loginIM(userSig : String,function :() ->Unit){
        initIMCallback(userSig, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                // Results are posted through a Handler built on the callback's own thread, not
                // handled inline.
                Handler().post {
                    DemoLog.i(TAG,"imLogin  onSuccess data = $data")
                    IMSPUtils.instance.autoLogin = true
                    function()
                }
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                Handler().post {
                    // Only code 6206 fetches a new signature and retries; any other error is
                    // logged and the continuation is dropped.
                    if (6206 == errCode) {
                        DemoLog.i(TAG,"imLogin  onError errMsg = $errMsg,errCode=$errCode")
                        refreshSign(function)
                    } else {
                        DemoLog.i(TAG,"imLogin  onError errMsg = $errMsg,errCode=$errCode")
                    }
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun refreshSign( function : () ->Unit) {
        RetrofitUtils.instance.getUserApi(UserApi::class.java).iMUserSig2(
            LoginUtils.uid.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { base ->
                if (base.code != 0) {
                    // A non-zero code goes to the token check and the continuation is not run.
                    AppUtils.checkTokenUser(base.code)
                } else {
                    // An empty signature ends the flow silently.
                    if(!TextUtils.isEmpty(base.userSig)){
                        LoginUtils.userSig = base.userSig
                        loginIM(base.userSig!!,function)
                    }

                }

            }, { throwable ->
                DemoLog.i(TAG,"refreshSign  onError msg = ${throwable.message}")
            })
    }

    fun loadingIMMessage(function : () ->Unit) {
        val loginStatus = V2TIMManager.getInstance().loginStatus
        LogCat.d("LoginIMModel  loginStatus =$loginStatus")

        //判断是否登录
        if(!LoginUtils.login()){
            LogCat.d("LoginIMModel,非登录用户不执行登录逻辑")
            return
        }
        //是否已登录IM ,未登录就登录
        if(loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT){
            //登录过，取出保存的sig
            var localSign = LoginUtils.userSig
            //是否保存了本地 sig
            if(TextUtils.isEmpty(localSign)){
                LogCat.d("LoginIMModel,本地签名为空，刷新签名")
                refreshSign(function)
            }else{
                LogCat.d("LoginIMModel,登录IM")
                loginIM(localSign!!,function)
            }
        }else{
            function()
            LogCat.d("LoginIMModel,当前用户已经登录IM")
        }
    }
}
