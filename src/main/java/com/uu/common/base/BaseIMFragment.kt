/*
 * Gives fragments the same IM login flow as the activity base, with the view model scoped to the
 * fragment. loadingIMMessage does nothing for users not logged into the app. It reports success at
 * once if the SDK says the user is logged in. Otherwise it takes the cached sig, or refreshes one,
 * and calls initIMCallback. One 6206 login error leads to a forced sig refresh and a second login;
 * any other error, or a second 6206, calls fail. The loading dialog covers fetching and login, and
 * it is dismissed before success, fail or tokenError run.
 */
package com.uu.common.base

import android.os.Handler
import android.text.TextUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.uu.common.extension.logD
import com.uu.main.imm.utils.DemoLog
import com.uu.common.utils.IMSPUtils
import com.uu.common.utils.LoginUtils

abstract class BaseIMFragment : BaseFragment() {
    companion object {
        const val TAG = "BaseIMFragment"
    }

    /**
     * Records that the one allowed refresh-and-retry after 6206 has been used. It is reset at the
     * start of each loadingIMMessage login.
     */
    private var signRetried = false
    /**
     * Returns 0, not a layout resource, unless a subclass overrides it.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    val modelIm by lazy {
        // Looked up in this fragment's own viewModelStore on first use.
        getViewModel(viewModelStore, BaseViewModel::class.java)
    }


    /**
     * Only a null or empty cached sig triggers a network refresh with a loading dialog. A present
     * one is passed on at once.
     */
    private fun fetchSign(onSuccess: (String) -> Unit, fail: () -> Unit, tokenError: () -> Unit) {
        val sign = LoginUtils.userSig
        if (!TextUtils.isEmpty(sign)) {
            onSuccess(sign!!)
            return
        }
        showLoadingDialog()
        modelIm.refreshSign({
            dismissLoadingDialog()
            onSuccess(it)
        }, {
            dismissLoadingDialog()
            fail()
        }, {
            dismissLoadingDialog()
            tokenError()
        })
    }

    private fun loginIM(userSig: String, success: () -> Unit, fail: () -> Unit, tokenError: () -> Unit) {
        showLoadingDialog()
        modelIm.initIMCallback(userSig, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                // The Handler is tied to the current thread's looper, so this work runs later as a
                // message on that thread.
                Handler().post {
                    dismissLoadingDialog()
                    DemoLog.i(TAG, "imLogin  onSuccess data = $data")
                    IMSPUtils.getInstance().setAutoLogin(true)
                    success()
                }
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                Handler().post {
                    dismissLoadingDialog()
                    // Only the first 6206 is retried. Every other code, and a 6206 after the
                    // retry, calls fail.
                    if (6206 == errCode && !signRetried) {  //UserSig 鉴权失败
                        DemoLog.i(TAG, "imLogin  onError errMsg = $errMsg,errCode=$errCode")
                        // A rejected sign is refreshed and login is retried with the new one.
                        // Only one retry is made: a repeated 6206 after it goes to fail.
                        signRetried = true
                        // The retry gets a fresh sig from refreshSign, not the cached value that
                        // fetchSign would return first.
                        refreshSign({ sign ->
                            loginIM(sign, success, fail, tokenError)
                        }, {
                            fail()
                        }, {
                            tokenError()
                        })
                    } else {
                        DemoLog.i(TAG, "imLogin  onError errMsg = $errMsg,errCode=$errCode")
                        fail()
                    }
                }

            }
        })
    }

    /**
     * Unlike fetchSign, it always calls modelIm and never shows the dialog; it only dismisses it.
     */
    private fun refreshSign(onSuccess: (String) -> Unit, fail: () -> Unit, tokenError: () -> Unit) {
        modelIm.refreshSign({
            dismissLoadingDialog()
            onSuccess(it)
        }, {
            dismissLoadingDialog()
            fail()
        }, {
            dismissLoadingDialog()
            tokenError()
        })
    }

    /**
     * 加载IM消息
     */
    fun loadingIMMessage(success: () -> Unit, fail: () -> Unit, tokenError: () -> Unit) {
        // A user who is not logged into the app gets no callback at all.
        if (!LoginUtils.checkLogin()) {
            logD("BaseIMFragment,非登录用户不执行登录逻辑")
            return
        }
        /*
         如果当前状态是已登录，则直接返回成功，否则需要登录
          */
        val loginStatus = V2TIMManager.getInstance().loginStatus
        logD("BaseIMFragment  loginStatus =$loginStatus")

        // 仅在已登录状态下直接返回成功
        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            success()
            logD("BaseIMFragment,当前用户已经登录IM")
        } else {
            //登录IM系统
            signRetried = false
            fetchSign({
                loginIM(it, success, fail, tokenError)
            }, {
                fail()
            }, {
                tokenError()
            })
        }


    }
}
