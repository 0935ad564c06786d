/*
 * Makes sure the logged-in app user is also signed in to the Tencent IM SDK before running the
 * caller's action. loadingIMMessage checks the app login, then the IM login status. Only when IM
 * is logged out does it obtain a user signature, cached or fetched through the subclass's model,
 * and pass it to loginIM. A successful login runs onLoggedIn, error code 6206 refetches a
 * signature and retries, and any other error calls onFail.
 */
package com.uu.main.fragment

import android.os.Handler
import android.text.TextUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.uu.common.base.BaseFragment
import com.uu.common.utils.IMSPUtils
import com.uu.common.utils.LogCat
import com.uu.common.utils.LoginUtils
import com.uu.main.imm.utils.DemoLog
import com.uu.main.viewmodel.BaseViewModel

abstract class BaseIMFragment : BaseFragment() {

    /**
     * Subclasses supply the model whose refreshSign, initIMCallback and updateProfile this class
     * drives.
     */
    abstract fun fetchModel(): BaseViewModel

    fun loadingIMMessage(onLoggedIn: () -> Unit, onFail: (() -> Unit), onDone: (() -> Unit)) {

        // Users not logged in to the app get no callback at all, neither onLoggedIn nor onFail nor
        // onDone.
        if (!LoginUtils.checkLogin()) {
            LogCat.d("BaseIMFragment,非登录用户不执行登录逻辑")
            return
        }

        //判断当前是否已登录IM
        val loginStatus = V2TIMManager.getInstance().loginStatus
        LogCat.d("BaseIMFragment  loginStatus =$loginStatus")
        // Any status other than logged out, including a login in progress, counts as logged in and
        // runs onLoggedIn at once.
        if (loginStatus != V2TIMManager.V2TIM_STATUS_LOGOUT) {
            onLoggedIn()
            LogCat.d("BaseIMFragment,当前用户已经登录IM")
            return
        }

        //请求SIGN并登录IM
        fetchSign(onSign = { userSig ->
            loginIM(userSig, onLoggedIn, onFail, onDone)
        }, onFail, onDone)
    }

    private fun fetchSign(onSign: (userSig: String) -> Unit, onFail: (() -> Unit), onDone: (() -> Unit)) {

        val userSig = LoginUtils.userSig
        // A non-empty cached signature is used without a request. Otherwise the loading shown here
        // is hidden on each of the three outcomes.
        if (!TextUtils.isEmpty(userSig)) {
            onSign(userSig!!)
        } else {

            showLoading()
            fetchModel().refreshSign(onSign = {
                hideLoading()
                onSign(it)
            }, onFail = {
                hideLoading()
                onFail()
            }, onDone = {
                hideLoading()
                onDone()
            })
        }
    }

    private fun refreshSign(onSign: (userSig: String) -> Unit, onFail: (() -> Unit), onDone: (() -> Unit)) {
        fetchModel().refreshSign(onSign = {
            hideLoading()
            onSign(it)
        }, onFail = {
            hideLoading()
            onFail()
        }, onDone = {
            hideLoading()
            onDone()
        })
    }


    private fun loginIM(userSig: String, onLoggedIn: () -> Unit, onFail: (() -> Unit), onDone: (() -> Unit)) {

        showLoading()
        fetchModel().initIMCallback(userSig, object : IUIKitCallBack {

            override fun onSuccess(data: Any?) {
                // Work is posted to a Handler on the calling thread's Looper, so it runs after the
                // SDK callback returns.
                Handler().post {
                    hideLoading()
                    fetchModel().updateProfile()
                    DemoLog.i(TAG, "imLogin  onSuccess data = $data")
                    IMSPUtils.getInstance().setAutoLogin(true)
                    onLoggedIn.invoke()
                }
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                Handler().post {
                    hideLoading()
                    if (6206 == errCode) {
                        DemoLog.i(TAG, "imLogin  onError errMsg = $errMsg,errCode=$errCode")
                        refreshSign(onSign = {
                            loginIM(it, onLoggedIn, onFail, onDone)
                        }, onFail = {
                            onFail()
                        }, onDone = {
                            onDone()
                        })
                    } else {
                        DemoLog.i(TAG, "imLogin  onError errMsg = $errMsg,errCode=$errCode")
                        onFail()
                    }
                }
            }

        })
    }

    companion object {
        const val TAG = "BaseIMFragment"
    }

}
