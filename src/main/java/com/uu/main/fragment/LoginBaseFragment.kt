/*
 * Runs a one-tap carrier login. login() checks the network, then excOneLogin() asks OneLoginHelper
 * for a token using the theme that initConfig() builds. On a 200 status, doOneLogin() signs the
 * returned process id, token and auth code and sends them through the presenter. A successful
 * server reply replaces the stored login data in the Room login DAO, hands userSig to r(), and the
 * success handler in login() then finishes the activity. Every failure becomes a message string,
 * and login() chooses its reaction by matching that exact text, so the strings produced in
 * doOneLogin() and excOneLogin() must stay identical to the branches in login().
 */
package com.uu.main.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.config.AuthRegisterViewConfig
import com.geetest.onelogin.config.OneLoginThemeConfig
import com.geetest.onelogin.listener.AbstractOneLoginListener
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.LoginRequest
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AppUtils
import com.uu.common.utils.LogCat
import com.uu.common.utils.NetworkUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.bean.event.LoginSuccessEvent
import com.uu.main.presenter.LoginPresenter
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class LoginBaseFragment : BaseLoginFragment() {

    /**
     * Created on first use; h() registers it as a lifecycle observer before login() can reach
     * presenter.oneLogin.
     */
    private val presenter by lazy { LoginPresenter() }

    /**
     * Set only by toOtherLogin(); once true, any later h() call finishes the host activity instead
     * of starting another one-tap attempt.
     */
    private var isToOther = false

    /**
     * Builds a LoginRequest from the carrier's authCode, token and processId, plus the channel and
     * a fixed platform, then signs and sends it. onSuccess runs only after code 0 and after r()
     * invokes its block; every failure passes the server-failure text that login() matches.
     */
    private fun doOneLogin(authCode: String, token: String, processId: String, onSuccess: () -> Unit, onError: (String) -> Unit){
        val loginRequest = LoginRequest()
        loginRequest.authCode = authCode
        loginRequest.token = token
        loginRequest.processId = processId
        loginRequest.channel = AppUtils.getChannelValue()
        loginRequest.platform = "mobile-android"
        // The sign arguments are in the order processId, token, authCode, platform, channel, which
        // differs from the field assignment order above.
        loginRequest.sign = Tools.sign(
            processId,
            token,
            authCode,
            "mobile-android",
            loginRequest.channel
        )
        presenter.oneLogin(
            loginRequest,
            {
                // Both callbacks return without any effect when c() is true.
                if(c()){
                    return@oneLogin
                }
                if (it.code == 0) {
                    LogCat.e("登录成功")
                    // Stored login data is replaced: delete() runs before the response is
                    // inserted, and userSig is handed to r() only after that.
                    val loginDao = RoomDatabaseUtils.getInstance().loginDao()
                    loginDao.delete()
                    loginDao.insert(it)
                    r(it.userSig){
                        onSuccess()
                    }
                } else {
                    // A non-zero code and a network throwable both produce this same text, which
                    // login() answers with an alert.
                    onError("服务器验证失败,请重试!")
                }
            },
            { throwable ->
                if(c()){
                    return@oneLogin
                }
                throwable.printStackTrace()
                onError("服务器验证失败,请重试!")
            }
        )
    }

    /**
     * Registers a view config under an empty key and requests a token with the initConfig() theme;
     * the listener turns the SDK's JSON result into either a doOneLogin() call or one onError
     * message.
     */
    private fun excOneLogin(onSuccess: () -> Unit, onError: (String) -> Unit) {
        OneLoginHelper.with()
            .addOneLoginRegisterViewConfig("", getThirdLoginView())
            .requestToken(initConfig(), object : AbstractOneLoginListener() {
                override fun onResult(obj: JSONObject?) {
                    if(c()){
                        return
                    }
                    try {
                        // A null obj makes the subject null, so it falls to else, where the
                        // NullPointerException thrown is caught below and gives the generic
                        // failure text.
                        when (obj?.getInt("status")) {
                            200 -> {
                                obj?.let {
                                    val processId = it.getString("process_id")
                                    // getString throws JSONException when a key is missing; the
                                    // catch below turns that into the generic failure.
                                    val token = it.getString("token")
                                    val authCode = it.getString("authcode")
                                    LogCat.e("等待服务器验证")
                                    doOneLogin(authCode, token, processId, onSuccess, onError)
                                }
                            }
                            else -> if (obj == null) {
                                throw NullPointerException()
                            } else if (obj.has("errorCode")) {
                                val errorCode = obj.getInt("errorCode")
                                Log.e("oneLogin", "errorCode -> $errorCode")
                                // Maps codes to the texts login() switches on: -20302/-20301 close
                                // the page, -20201/-20200 and -20203 lead to phone login, -20106
                                // opens the switch dialog, and any other code gives the generic
                                // failure.
                                when (errorCode) {
                                    - 20302, - 20301 -> onError("返回")
                                    -20201, -20200 -> onError("请插入sim卡或打开移动流量后重试!")
                                    -20203 -> onError("使用纯流量卡或者非国内三大运营商手机卡")
                                    -20106 -> onError("由于切换sim卡导致验证失败,请重试!")
                                    else-> onError("一键登录失败")
                                }
                            } else {
                                onError("一键登录失败")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onError("一键登录失败")
                    }
                }
            })
    }

    /**
     * Root view id 0 is the only setting; the result is registered by excOneLogin() before the
     * token request.
     */
    private fun getThirdLoginView(): AuthRegisterViewConfig {
        val builder = AuthRegisterViewConfig.Builder()
        builder.setRootViewId(0)
        return builder.build()
    }

    private fun initConfig(): OneLoginThemeConfig {
        val builder = OneLoginThemeConfig.Builder()

        builder.setLogoImgView("front",50,50,false,100,0,0)
        builder.setAuthBGImgPath("shape_one_login")
        builder.setStatusBar(AppUtils.getColor(R.color.c1E1C17),0,false)
        builder.setAuthNavTextView("一键登录", AppUtils.getColor(R.color.cffffff), 19, false, "服务条款", AppUtils.getColor(R.color.cffffff), 17)
        builder.setAuthNavReturnImgView("icon_back", 13, 24, false, 12)
        builder.setNumberView(AppUtils.getColor(R.color.cffffff), 24, 220, 0, 0)
        builder.setSwitchView("", 0, 0, true, 0, 0, 0)
        builder.setSloganView(AppUtils.getColor(R.color.cC0C0C0), 10, 200, 0, 0)
        builder.setLogBtnTextView("一键登录", AppUtils.getColor(R.color.c1E1C17),15,)
        builder.setLogBtnLayout("shape_btn_save", 300, 45, 300, 0, 0)
        builder.setPrivacyCheckBox(null,null,true,0,0, 0)
        builder.setPrivacyClauseText("\"用户协议\"","https://content.app.example/web/content/getUserAgree","\"隐私策略\"","https://content.app.example/web/content/getPrivacyPolicy",null,null)
        builder.setPrivacyAddFrenchQuotes(false)
        builder.setPrivacyClauseView(AppUtils.getColor(R.color.cC0C0C0),AppUtils.getColor(R.color.cE7CC84),12)
        builder.setPrivacyTextView("登录即表示同意","、","和","")
        return builder.build()
    }

    /**
     * Starts each attempt and is called from h() and from the network-error retry. With no
     * connection it shows the retry dialog and stops; a null OneLoginHelper.with() goes straight
     * to phone login.
     */
    private fun login() {
        if (!NetworkUtils.isNetworkConnected()) {
            showNetError(getString(R.string.net_error))
            return
        }
        if (null == OneLoginHelper.with()) {
            toOtherLogin()
        }else{
            excOneLogin({
                if(c()){
                    return@excOneLogin
                }
                // Success: alerts, posts LoginSuccessEvent, then dismisses the auth page, cancels
                // the SDK and removes its listener before finishing the activity.
                AlertTools.alert(requireContext(), getString(R.string.login_success))
                g()
                EventBus.getDefault().post(LoginSuccessEvent())
                OneLoginHelper.with().dismissAuthActivity()
                OneLoginHelper.with().cancel()
                OneLoginHelper.with().removeOneLoginListener()
                requireActivity().finish()
            }, { msg ->
                if(c()){
                    return@excOneLogin
                }
                g()
                OneLoginHelper.with().stopLoading()
                // Matches exact message text. For example, errorCode -20203 yields its message and
                // lands in toOtherLogin(), while any unmatched text reaches else and closes both
                // the auth page and the activity.
                when (msg) {
                    "返回" -> {
                        OneLoginHelper.with().stopLoading()
                        OneLoginHelper.with().dismissAuthActivity()
                        requireActivity().finish()
                    }
                    "服务器验证失败,请重试!" -> {
                        OneLoginHelper.with().stopLoading()
                        AlertTools.alert(requireContext(), msg)
                    }
                    "由于切换sim卡导致验证失败,请重试!" -> {
                        OneLoginHelper.with().stopLoading()
                        showSwitchError(msg)
                    }
                    "切换账号" -> {
                        OneLoginHelper.with().stopLoading()
                        AlertTools.alert(requireContext(), "请切换号码后重试!")
                    }
                    "请插入sim卡或打开移动流量后重试!" -> {
                        toOtherLogin()
                    }
                    "使用纯流量卡或者非国内三大运营商手机卡" -> {
                        toOtherLogin()
                    }
                    "一键登录失败" -> {
                        toOtherLogin()
                    }
                    else -> {
                        OneLoginHelper.with().stopLoading()
                        OneLoginHelper.with().dismissAuthActivity()
                        requireActivity().finish()
                    }
                }
            })
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_draft_box
    }

    /**
     * Retry waits 1500 ms, posted on the root ConstraintLayout, then calls g() and login() again,
     * so each retry repeats the network check.
     */
    private fun showNetError(msg: String) {
        showErrorDialog(msg, getString(R.string.retry), object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                f()
                q()
                requireView().findViewById<ConstraintLayout>(R.id.root).postDelayed({
                    g()
                    login()
                }, 1500)
            }
        })
    }

    /**
     * Two-button dialog for the SIM-switch error: cancel finishes the activity, and the second
     * button moves to phone login.
     */
    private fun showSwitchError(msg: String) {
        showErrorDialog(
            msg,
            getString(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    f()
                    requireActivity().finish()
                }
            },
            "切换",
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    f()
                    toOtherLogin()
                }
            }
        )
    }

    /**
     * Shared fallback for a missing SDK and three failure messages: records isToOther, stops SDK
     * loading and closes its page, then navigates to phone login.
     */
    private fun toOtherLogin() {
        isToOther = true
        g()
        f()
        OneLoginHelper.with().stopLoading()
        OneLoginHelper.with().dismissAuthActivity()
        findNavController().navigate(R.id.action_to_phone_login)
    }

    /**
     * After super.h(), finishes the activity if phone login was already chosen; otherwise it
     * registers the presenter and begins login().
     */
    override fun h(savedInstanceState: Bundle?) {
        super.h(savedInstanceState)
        if(isToOther){
            requireActivity().finish()
            return
        }
        lifecycle.addObserver(presenter)
        login()
    }
}
