/*
 * Drives the login screen: it tries one-click login through OneLoginHelper and falls back to phone
 * login when the token can't be pre-fetched or the SDK reports certain errors. login() checks the
 * network, then either uses a valid pre-fetched token or sets up the SDK and polls for one.
 * preTokenSuccess() opens the auth page via excOneLogin(), whose JSON result either goes to
 * doOneLogin() for server checking or becomes a message string that preTokenSuccess() matches to
 * pick the next step. The auth page also carries a ThirdLoginView whose items start third-party
 * login through ShareUtils, which doThirdLogin() then checks with the server. A successful login
 * stores the returned LoginModel in Room, runs imLogin, posts LoginSuccessEvent and finishes the
 * activity with RESULT_CODE_LOGIN.
 */
package com.uu.main.ui.login.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.config.AuthRegisterViewConfig
import com.geetest.onelogin.config.OneLoginThemeConfig
import com.geetest.onelogin.listener.AbstractOneLoginListener
import com.uu.common.Constants
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.main.LoginRequest
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.extension.dp2px
import com.uu.common.extension.getAppColor
import com.uu.common.extension.getChannelValue
import com.uu.common.extension.logE
import com.uu.common.retrofit.UrlC
import com.uu.common.share.OnLoginCallback
import com.uu.common.share.ShareUtils
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.NetworkUtils
import com.uu.common.utils.RxUtils
import com.uu.common.utils.SPUtil
import com.uu.common.utils.Tools
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.bean.event.LoginSuccessEvent
import com.uu.main.callback.OnItemClickListener
import com.uu.main.fragment.BaseLoginFragment
import com.uu.main.ui.login.LoginActivity
import com.uu.main.viewmodel.LoginViewModel
import com.uu.main.widget.ThirdLoginView
import io.reactivex.disposables.Disposable
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class LoginBaseFragment : BaseLoginFragment() {
    /**
     * Obtained from the activity's ViewModelStore rather than the fragment's, so fragments of the
     * same activity that ask for LoginViewModel this way share one instance, thirdLoginLiveData
     * included. The lazy delegate means the first access must happen while the fragment is
     * attached.
     */
    private val viewModel by lazy {
        getViewModel(requireActivity().viewModelStore, LoginViewModel::class.java)
    }
    /**
     * Holds the polling subscription started in login(). It is disposed inside the poll itself
     * once the pre-fetched token becomes valid, so preTokenSuccess() is not reached again on later
     * ticks.
     */
    private var disposable: Disposable? = null
    /**
     * Set only by toOtherLogin(). init() reads it to finish the activity, instead of starting
     * one-click login again, when this fragment is initialised after that fallback navigation.
     */
    private var isToOther = false
    /**
     * Sends the one-click credentials taken from the SDK result to the server through
     * viewModel.oneLogin. On success the returned model goes into Room and imLogin runs with its
     * userSig, and success is called only through imLogin. On failure a null message becomes the
     * default server-failure text, which preTokenSuccess() matches as an exact string.
     */
    private fun doOneLogin(
        authcode: String,
        token: String,
        processId: String,
        success: () -> Unit,
        fail: (String) -> Unit,
    ) {
        val request = LoginRequest()
        request.also {
            it.authCode = authcode
            it.token = token
            it.processId = processId
            it.deviceToken = SPUtil.INSTANCE.deviceToken
            it.channel = getChannelValue()
            // Tools.sign below reads it.channel, so the channel must be assigned before the sign
            // line. It also receives the same platform literal as the one set here.
            it.platform = "mobile-android"
            it.sign = Tools.sign(
                processId,
                token,
                authcode,
                "mobile-android",
                it.channel,
            )
        }
        viewModel.oneLogin(
            request, {
                // Server callbacks can arrive after the fragment is no longer active. The early
                // return keeps the Room write and imLogin from running then.
                if (fragmentNotActive()) return@oneLogin
                logE("登录成功")
                val dao = RoomDatabaseUtils.getInstance().loginDao()
                // delete() runs before insert(), the same order the third-party success path uses.
                dao.delete()
                dao.insert(it)
                imLogin(it.userSig, success)
            }, {
                if (fragmentNotActive()) return@oneLogin
                fail(it ?: "服务器验证失败,请重试!")
            }
        )
    }

    /**
     * Completes a third-party login. It stamps channel, platform and a sign computed over uid,
     * thirdKey, thirdType, nickname, icon, platform and channel, then posts through
     * viewModel.loginByThird. Unlike doOneLogin it stores nothing itself. The caller in
     * getThirdLoginView decides from the returned model's code whether to show the phone form or
     * to persist the login and finish. A null failure message is replaced with the default
     * server-failure text.
     */
    private fun doThirdLogin(
        request: LoginRequest,
        success: (LoginModel) -> Unit,
        fail: (String) -> Unit,
    ) {
        request.also {
            it.channel = getChannelValue()
            it.platform = "mobile-android"
            it.sign = Tools.sign(
                it.uid,
                it.thirdKey,
                it.thirdType,
                it.nickname,
                it.icon,
                "mobile-android",
                it.channel,
            )
        }
        viewModel.loginByThird(
            request, {
                if (fragmentNotActive()) return@loginByThird
                success.invoke(it)
            }, {
                if (fragmentNotActive()) return@loginByThird
                fail.invoke(it ?: "服务器验证失败,请重试!")
            })
    }

    /**
     * Opens the auth page with the theme from initConfig() and the third-party row from
     * getThirdLoginView(). It then turns the SDK's JSON result into either a doOneLogin() call or
     * a fail message. Status 200 carries process_id, authcode and token. Any other status is
     * mapped through errorCode to one of a fixed set of strings that preTokenSuccess() compares
     * literally, so changing a message here means changing its match there. A missing errorCode,
     * an unlisted code or any exception while reading the JSON all yield 一键登录失败.
     */
    private fun excOneLogin(success: () -> Unit, fail: (String) -> Unit) {
        OneLoginHelper.with()
            .addOneLoginRegisterViewConfig("", getThirdLoginView())
            .requestToken(initConfig(), object : AbstractOneLoginListener() {
                override fun onResult(result: JSONObject?) {
                    if (fragmentNotActive()) return
                    try {
                        // With a null result, state is null and the else branch is taken. There
                        // result!! throws, and the catch below reports 一键登录失败.
                        val state = result?.getInt("status")
                        if (state == 200) {
                            val processId = result!!.getString("process_id")
                            val authcode = result.getString("authcode")
                            val token = result.getString("token")
                            logE("等待服务器验证")
                            doOneLogin(authcode, token, processId, success, fail)
                        } else {
                            if (result!!.has("errorCode")) {
                                val code = result.getInt("errorCode")
                                Log.e("oneLogin", "errorCode -> $code")
                                // Example: errorCode -20201 or -20200 gives the SIM-or-mobile-data
                                // message, which preTokenSuccess() sends to toOtherLogin(). -20301
                                // and -20302 give 返回, which makes preTokenSuccess() finish the
                                // activity.
                                when (code) {
                                    -20106 -> {
                                        fail.invoke("由于切换sim卡导致验证失败,请重试!")
                                    }
                                    // no callback for this code
                                    -20102 -> {
                                    }
                                    -20203 -> {
                                        fail.invoke("使用纯流量卡或者非国内三大运营商手机卡")
                                    }
                                    -20201, -20200 -> {
                                        fail.invoke("请插入sim卡或打开移动流量后重试!")
                                    }
                                    -20301, -20302 -> {
                                        fail.invoke("返回")
                                    }
                                    else -> {
                                        fail.invoke("一键登录失败")
                                    }
                                }
                            } else {
                                fail.invoke("一键登录失败")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        fail.invoke("一键登录失败")
                    }
                }
            })
    }

    /**
     * Builds the custom view the SDK places on its auth page: a ThirdLoginView centred at the
     * bottom with a d_90 bottom margin. Item position 0 switches to phone login and positions 1 to
     * 3 start third-party login through ShareUtils. All three third-party positions report to the
     * single loginCallback defined here.
     */
    private fun getThirdLoginView(): AuthRegisterViewConfig {
        val builder = AuthRegisterViewConfig.Builder()
        builder.setRootViewId(0)
        val loginView = ThirdLoginView(requireContext())
        val loginCallback = object : OnLoginCallback {
            override fun onLoginFail(msg: String) {
                if (fragmentNotActive()) return
                requireActivity().runOnUiThread {
                    // Only the cancel message hides loading, dismisses and cancels the SDK page,
                    // removes its listener and finishes the activity. Every message, the cancel
                    // one included, is still shown by AlertTools.alert afterwards.
                    if (msg == "取消登录!") {
                        requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
                        OneLoginHelper.with().dismissAuthActivity()
                        OneLoginHelper.with().cancel()
                        OneLoginHelper.with().removeOneLoginListener()
                        requireActivity().finish()
                    }
                    AlertTools.alert(msg)
                }
            }

            override fun onLoginSuccess(request: LoginRequest) {
                if (fragmentNotActive()) return
                requireActivity().runOnUiThread {
                    // Posts the third-party request to the activity-scoped view model before
                    // server checking, so observers of thirdLoginLiveData receive it whatever the
                    // server later answers.
                    viewModel.thirdLoginLiveData.postValue(request)
                    logE("wx login success")
                    AlertTools.alert("登录成功，请继续绑定手机号！")
                    doThirdLogin(request, {
                        if (fragmentNotActive()) return@doThirdLogin
                        // account still needs a phone number: show the phone input
                        if (it.code == -10000) {
                            requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
                            dismissErrorDialog()
                            requireView().findViewById<ConstraintLayout>(R.id.root).visibility = View.VISIBLE
                            // The keyboard is opened in a post, so it runs after the visibility
                            // change above has been handled rather than in the same pass.
                            requireView().findViewById<EditText>(R.id.etPhone).post {
                                ActivityUtils.openKeyboard(requireView().findViewById<EditText>(R.id.etPhone))
                            }
                        } else {
                            logE("第三方登录成功")
                            // Same store-then-imLogin sequence as doOneLogin. Here the teardown
                            // and finish steps run inside imLogin's completion block.
                            val dao = RoomDatabaseUtils.getInstance().loginDao()
                            dao.delete()
                            dao.insert(it)
                            imLogin(it.userSig) {
                                requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
                                AlertTools.alert(requireContext(), getString(R.string.login_success))
                                EventBus.getDefault().post(LoginSuccessEvent())
                                OneLoginHelper.with().dismissAuthActivity()
                                val activity = requireActivity() as LoginActivity
                                OneLoginHelper.with().cancel()
                                OneLoginHelper.with().removeOneLoginListener()
                                activity?.run {
                                    // The same result code RESULT_CODE_LOGIN is set on the one-click success
                                    // path in preTokenSuccess.
                                    setResult(Constants.RESULT_CODE_LOGIN)
                                    finish()
                                }
                            }
                        }
                    }, { msg ->
                        if (fragmentNotActive()) return@doThirdLogin
                        requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
                        dismissErrorDialog()
                        AlertTools.alert(msg)
                        requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
                    })
                }
            }

        }

        loginView.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(pos: Int) {
                val checked = OneLoginHelper.with().isPrivacyChecked
                // checked is read from the SDK's privacy checkbox once per click. Positions 1 to 3
                // go ahead only when it is ticked and otherwise show agree_service, while position
                // 0 does not look at it.
                when (pos) {
                    0 -> {
                        requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
                        OneLoginHelper.with().dismissAuthActivity()
                        ShareUtils.clearCache()
                        // Unlike toOtherLogin(), this path does not set isToOther. If init() runs
                        // again, it calls login() rather than finishing the activity.
                        findNavController().navigate(R.id.action_to_phone_login)
                    }
                    1 -> if (checked) {
                        requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
                        OneLoginHelper.with().dismissAuthActivity()
                        ShareUtils.clearCache()
                        logE("wx login start")
                        // Focus is requested on etPhone in a post, so it follows the dismissal and
                        // loading changes queued above. The field is the one revealed if the
                        // server answers -10000.
                        requireView().findViewById<EditText>(R.id.etPhone).apply {
                            post {
                                requireView().findViewById<EditText>(R.id.etPhone).requestFocus()
                            }
                        }
                        requireView().findViewById<LoadingView>(R.id.loginLoadingView).showLoading()
                        // The label string chooses the third-party platform inside ShareUtils, and
                        // the outcome arrives on loginCallback's onLoginSuccess or onLoginFail.
                        ShareUtils.login("微信好友", loginCallback)
                    } else AlertTools.alert(getString(R.string.agree_service))
                    2 -> if (checked) {
                        requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
                        OneLoginHelper.with().dismissAuthActivity()
                        ShareUtils.clearCache()
                        logE("qq login start")
                        requireView().findViewById<LoadingView>(R.id.loginLoadingView).showLoading()
                        requireView().findViewById<EditText>(R.id.etPhone).apply {
                            post {
                                requireView().findViewById<EditText>(R.id.etPhone).requestFocus()
                            }
                        }
                        ShareUtils.login("QQ好友", loginCallback)
                    } else AlertTools.alert(getString(R.string.agree_service))
                    3 -> if (checked) {
                        requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
                        OneLoginHelper.with().dismissAuthActivity()
                        ShareUtils.clearCache()
                        logE("wb login start")
                        requireView().findViewById<LoadingView>(R.id.loginLoadingView).showLoading()
                        requireView().findViewById<EditText>(R.id.etPhone).apply {
                            post {
                                requireView().findViewById<EditText>(R.id.etPhone).requestFocus()
                            }
                        }
                        ShareUtils.login("微博", loginCallback)
                    } else AlertTools.alert(getString(R.string.agree_service))
                }
            }

        })
        // Centres the row horizontally at the bottom of its parent, raised by the d_90 dimension.
        val params =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.d_90)
        loginView.layoutParams = params
        builder.setView(loginView)
        return builder.build()
    }

    /**
     * Returns the OneLoginThemeConfig for the SDK auth page: logo, background, status bar,
     * navigation bar, number, slogan and login button settings, plus the privacy clause text. The
     * user-agreement and privacy-policy links are built from UrlC.fetchContentUrl(). bindEvent()
     * opens the same two URLs from tvUserAgreement and tvPrivacyPolicy, so a path change must be
     * made in both places.
     */
    private fun initConfig(): OneLoginThemeConfig {
        val builder = OneLoginThemeConfig.Builder()
        builder.setLogoImgView(
            "front",
            50, 50, false,
            100, 0, 0
        )

        builder.setAuthBGImgPath("bg_login")
        // The dark colour is used for the status bar and the login button text. The light one is
        // used for the navigation text, the number and the slogan.
        val defaultTextColor = Color.parseColor("#0d0d0d")
        val pointTextColor = Color.parseColor("#f1f1f1")

        builder.setStatusBar(defaultTextColor, 0, false)
        builder.setAuthNavTextView("一键登录", pointTextColor, 19, false, "服务条款", pointTextColor, 17)
        builder.setAuthNavReturnImgView("icon_back", 13, 24, false, 12)
        builder.setNumberView(pointTextColor, 24, 220, 0, 0)
        builder.setSwitchView(
            "",
            0, 0, true,
            0, 0, 0
        )
        builder.setSloganView(pointTextColor, 12, 190, 0, 0)

        builder.setLogBtnTextView("一键登录", defaultTextColor, 15)
        builder.setLogBtnLayout(
            "common_button_oval_gold",
            "common_button_oval", 300, 45, 300, 0, 0
        )
        builder.setPrivacyCheckBox(null, null, true, 0, 0, 0)
        builder.setPrivacyClauseText(
            "用户协议", UrlC.fetchContentUrl() + "web/content/getUserAgree",
            "隐私政策", UrlC.fetchContentUrl() + "web/content/getPrivacyPolicy", null, null
        )
        builder.setPrivacyAddFrenchQuotes(false)
        builder.setPrivacyClauseView(getAppColor(R.color.cC0C0C0), getAppColor(R.color.cE7CC84), 12)
        builder.setPrivacyTextView("登录即表示同意", "、", "和", "")
        builder.setPrivacyCheckBox("ic_check_normal", "ic_checked", false, 18, 18)
        return builder.build()
    }


    /**
     * Entry point from init() and from the network retry dialog. Without a network it shows the
     * retry dialog. With a valid pre-fetched token it goes straight to preTokenSuccess().
     * Otherwise it shows loading, sets up and registers the SDK, and polls. Example: if the token
     * becomes valid on a tick below 3, the poll disposes itself, hides loading and calls
     * preTokenSuccess(). If a tick of 3 or more arrives first, toOtherLogin() navigates to phone
     * login.
     */
    private fun login() {
        if (!NetworkUtils.isNetworkConnected()) {
            val error = getString(R.string.net_error)
            showNetError(error)
            return
        }
        val helper = OneLoginHelper.with()
        if (helper.isPreGetTokenResultValidate) {
            preTokenSuccess()
        } else {
            requireView().findViewById<LoadingView>(R.id.loginLoadingView).showLoading()
            helper.setLogEnable(false)
                .init(requireContext(), "YOUR_ONELOGIN_APP_ID")
                .register(null)
            // poll for the pre-fetched token, give up after three ticks
            disposable = RxUtils.interval(0, 4, 1000L, 1000L) {
                if (fragmentNotActive()) return@interval
                if (it < 3) {
                    if (helper.isPreGetTokenResultValidate) {
                        disposable?.dispose()
                        requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
                        logE("再次预取号成功")
                        preTokenSuccess()
                    }
                } else {
                    logE("再次预取号失败")
                    toOtherLogin()
                }
            }
        }

    }

    /**
     * Runs excOneLogin() and acts on its outcome. Success hides loading, shuts down the SDK page
     * and listener, posts LoginSuccessEvent and finishes with RESULT_CODE_LOGIN. A failure is
     * dispatched on its exact text. 返回 finishes the activity. The generic, data-only-card and
     * no-SIM messages fall back to toOtherLogin(). The SIM-switch message opens showSwitchError(),
     * and the default server-failure text is shown as an alert.
     */
    private fun preTokenSuccess() {
        excOneLogin({
            if (fragmentNotActive()) return@excOneLogin
            AlertTools.alert(requireContext(), getString(R.string.login_success))
            requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
            OneLoginHelper.with().dismissAuthActivity()
            OneLoginHelper.with().cancel()
            OneLoginHelper.with().removeOneLoginListener()
            EventBus.getDefault().post(LoginSuccessEvent())
            // Precondition: the host activity is a LoginActivity, otherwise this cast throws.
            val activity = requireActivity() as LoginActivity
            activity?.run {
                setResult(Constants.RESULT_CODE_LOGIN)
                finish()
            }
        }, {
            if (fragmentNotActive()) return@excOneLogin
            requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
            OneLoginHelper.with().stopLoading()
            when (it) {
                "返回" -> {
                    OneLoginHelper.with().stopLoading()
                    OneLoginHelper.with().dismissAuthActivity()
                    requireActivity().finish()
                    return@excOneLogin
                }
                "切换账号" -> {
                    OneLoginHelper.with().stopLoading()
                    AlertTools.alert(requireContext(), "请切换号码后重试!")
                    return@excOneLogin
                }
                "一键登录失败", "使用纯流量卡或者非国内三大运营商手机卡", "请插入sim卡或打开移动流量后重试!" -> {
                    toOtherLogin()
                    return@excOneLogin
                }
                "由于切换sim卡导致验证失败,请重试!" -> {
                    OneLoginHelper.with().stopLoading()
                    showSwitchError(it)
                    return@excOneLogin
                }
                "服务器验证失败,请重试!" -> {
                    OneLoginHelper.with().stopLoading()
                    AlertTools.alert(requireContext(), it)
                    return@excOneLogin
                }
            }
            // Reached only for texts none of the branches above matched, such as a non-null error
            // message passed back from viewModel.oneLogin. Those are shown unchanged.
            OneLoginHelper.with().stopLoading()
            AlertTools.alert(requireContext(), it)
        })
    }

    /**
     * Retry dialog for login(). Pressing retry shows loading, then after a 1500 ms delay posted
     * through tvPrivacyPolicy hides it and calls login(), which checks the network again.
     */
    private fun showNetError(msg: String) {
        val local = getString(R.string.retry)
        showErrorDialog(msg, local, object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
                requireView().findViewById<LoadingView>(R.id.loginLoadingView).showLoading()
                requireView().findViewById<TextView>(R.id.tvPrivacyPolicy).postDelayed({
                    if (fragmentNotActive()) return@postDelayed
                    requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
                    login()
                }, 1500)
            }
        })
    }

    /**
     * Slides the agreement hint up by 15 dp and fades it in when the phone form is submitted
     * without checkInput ticked. Its alpha acts as the shown flag, so calling this while the hint
     * is visible does nothing.
     */
    private fun showPopTip() {
        if (requireView().findViewById<RelativeLayout>(R.id.layoutAgree).alpha > 0) return
        ActivityUtils.closeKeyboard(requireView().findViewById<EditText>(R.id.etPhone))
        requireView().findViewById<RelativeLayout>(R.id.layoutAgree).animate()
            .translationY(-dp2px(15f).toFloat())
            .alpha(1f)
            .setDuration(300)
            .start()
    }

    /**
     * Two-button dialog for the SIM-switch failure: cancel finishes the activity, and 切换 falls
     * back to toOtherLogin().
     */
    private fun showSwitchError(msg: String) {
        showErrorDialog(msg,
            getString(R.string.cancel), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    requireActivity().finish()
                }
            }, "切换", object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    toOtherLogin()
                }
            })
    }

    /**
     * Hides loading and any error dialog and reveals the phone form. These are the same steps the
     * -10000 third-party branch performs inline.
     */
    private fun toBindPhone() {
        requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
        dismissErrorDialog()
        requireView().findViewById<ConstraintLayout>(R.id.root).visibility = View.VISIBLE
    }

    /**
     * Validates the phone form before navigating to verification. An empty field, a number that
     * fails the pattern, or an unticked agreement box each stop with feedback. Example:
     * 13800000000 passes (1, then 3, then nine digits). 12800000000 fails the second-digit check,
     * and 1380000000 fails for having only ten digits.
     */
    private fun toMsgFragment() {
        val phoneNum = requireView().findViewById<EditText>(R.id.etPhone).text.toString()
        if (TextUtils.isEmpty(phoneNum)) {
            AlertTools.alert(requireContext(), getString(R.string.input_phone_num))
            return
        }
        if (!Pattern.matches("^1(3|4|5|6|7|8|9)\\d{9}\$", phoneNum)) {
            AlertTools.alert(requireContext(), getString(R.string.input_phone_format))
            return
        }
        if (!requireView().findViewById<CheckBox>(R.id.checkInput).isChecked) {
            showPopTip()
            return
        }
        val bundle = Bundle()
        // The number is read again from etPhone. By this point it is the same text that phoneNum
        // validated above.
        bundle.putString("phone_num", requireView().findViewById<EditText>(R.id.etPhone).text.toString())
        bundle.putInt("code_type", 3)
        findNavController().navigate(R.id.action_to_validation, bundle)
    }

    /**
     * Common fallback away from one-click login. It marks isToOther, clears loading and any
     * dialog, stops, dismisses and cancels the SDK page, then navigates to phone login.
     */
    private fun toOtherLogin() {
        isToOther = true
        requireView().findViewById<LoadingView>(R.id.loginLoadingView).hideLoading()
        dismissErrorDialog()
        OneLoginHelper.with().stopLoading()
        OneLoginHelper.with().dismissAuthActivity()
        OneLoginHelper.with().cancel()
        findNavController().navigate(R.id.action_to_phone_login)
    }

    /**
     * Wires the phone form. The button and the keyboard's next action both run toMsgFragment(),
     * the text watcher restyles the button, and ticking checkInput hides the agreement hint. The
     * two text links open the user_agreement route with the same URLs initConfig() uses.
     */
    override fun bindEvent() {
        super.bindEvent()
        requireView().findViewById<Button>(R.id.btnValidation).setOnClickListener {
            toMsgFragment()
        }
        requireView().findViewById<EditText>(R.id.etPhone).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                toMsgFragment()
            }
            // Returning false leaves the editor action to its default handling after
            // toMsgFragment() runs.
            false
        }
        requireView().findViewById<EditText>(R.id.etPhone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // 11 is the length the pattern in toMsgFragment() requires. The gold style only
                // signals that the length is reached, and full validation still happens on submit.
                // For example, ten typed digits keep the grey style.
                if (s.toString().length >= 11) {
                    requireView().findViewById<Button>(R.id.btnValidation)
                        .setBackgroundResource(R.drawable.common_button_oval_gold)
                    requireView().findViewById<Button>(R.id.btnValidation).setTextColor(getAppColor(R.color.c000000))
                } else {
                    requireView().findViewById<Button>(R.id.btnValidation)
                        .setBackgroundResource(R.drawable.common_button_oval)
                    requireView().findViewById<Button>(R.id.btnValidation).setTextColor(getAppColor(R.color.cC0C0C0))
                }
            }
        })
        requireView().findViewById<CheckBox>(R.id.checkInput).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && requireView().findViewById<RelativeLayout>(R.id.layoutAgree).alpha > 0) {
                requireView().findViewById<RelativeLayout>(R.id.layoutAgree).animate()
                    .translationY(dp2px(15f).toFloat())
                    .alpha(0f)
                    .setDuration(300)
                    .start()
            }
        }
        requireView().findViewById<FrameLayout>(R.id.btnBack).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                requireActivity().onBackPressed()
            }
        })
        requireView().findViewById<TextView>(R.id.tvUserAgreement).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ARouter.getInstance().build("/activity/user_agreement")
                    .withString("url", UrlC.fetchContentUrl() + "web/content/getUserAgree")
                    .navigation()
            }
        })
        requireView().findViewById<TextView>(R.id.tvPrivacyPolicy).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ARouter.getInstance().build("/activity/user_agreement")
                    .withString("url", UrlC.fetchContentUrl() + "web/content/getPrivacyPolicy")
                    .navigation()
            }
        })
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_login_base
    }


    /**
     * On the first init this starts login(). Once toOtherLogin() has set isToOther, a later init
     * finishes the activity instead.
     */
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        if (isToOther) requireActivity().finish()
        else login()
    }
}
