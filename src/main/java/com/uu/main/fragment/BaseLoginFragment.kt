/*
 * Runs an IM login for subclasses, with a loading dialog while it works and a retry dialog if it
 * fails. imLogin passes the user signature to MessageViewModel.initIMCallback. Whether that
 * reports success or error, the fragment's activity is checked both in the callback and again
 * inside a posted Handler task before the loading dialog is hidden. Success turns on auto-login,
 * updates the profile and runs the caller's imSuccess. Error opens showIMError, whose retry button
 * calls imLogin again with the same arguments, so the user can retry any number of times.
 */
package com.uu.main.fragment

import android.os.Handler
import android.view.View
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.logD
import com.uu.common.utils.IMSPUtils
import com.uu.main.R
import com.uu.main.viewmodel.MessageViewModel

/**
 * 登录Fragment  基类
 */
open class BaseLoginFragment : BaseFragment() {

    protected val model: MessageViewModel by lazy { getViewModel(MessageViewModel::class.java) }


    /**
     * 显示请求失败弹框
     */
    private fun showIMError(userSig: String, imSuccess: () -> Unit) {
        showErrorDialog(getString(R.string.http_request_error), getString(R.string.cancel),
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dismissErrorDialog()
                    }
                },
                getString(R.string.retry), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
                showLoadingDialog()
                // The retry reuses the original userSig and imSuccess, so a later success still
                // runs the first caller's continuation.
                Handler().postDelayed({ imLogin(userSig, imSuccess)
                }, 200)

            }
        })

    }


    /**
     * IM登录
     */
    protected fun imLogin(userSig: String, imSuccess: () -> Unit) {
        showLoadingDialog()
        model.initIMCallback(userSig, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                if (fragmentNotActive())return
                Handler().post {
                    // This is checked a second time because the fragment can stop being active
                    // between posting the task and running it.
                    if (fragmentNotActive())return@post
                    dismissLoadingDialog()
                    logD("LoginMsgValidation imLogin  onSuccess data = $data")
                    IMSPUtils.getInstance().setAutoLogin(true)
                    model.updateProfile()
                    imSuccess()
                }
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                if (fragmentNotActive())return

                Handler().post {
                    if (fragmentNotActive())return@post
                    dismissLoadingDialog()
                    logD("LoginMsgValidation imLogin  onError errMsg = $errMsg")
                    showIMError(userSig, imSuccess)
                }
            }
        })
    }



    /**
     * Returns 0, meaning this base class has no layout resource of its own.
     */
    override fun getLayoutResId(): Int {
        return 0
    }




}
