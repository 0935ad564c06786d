/*
 * Drives the phone-number step of the login flow and its third-party login buttons. A typed number
 * must be non-empty, match an 11-digit pattern and have the agreement box ticked before the
 * fragment navigates to the validation screen with the number under "phone_num"; the keyboard Next
 * action repeats the same checks. Each third-party button starts ShareUtils.login with one shared
 * callback, whose LoginRequest goes to doThirdLogin to be stamped, signed and sent through the
 * activity-scoped LoginViewModel. The agreement tip layoutAgree is slid in by showPopTip and slid
 * out when the box is ticked, both keyed on its current alpha.
 */
package com.uu.main.ui.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.geetest.onelogin.OneLoginHelper
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.main.LoginRequest
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.extension.channelValue
import com.uu.common.extension.dp2px
import com.uu.common.extension.getAppColor
import com.uu.common.extension.logE
import com.uu.common.retrofit.UrlC
import com.uu.common.share.OnLoginCallback
import com.uu.common.share.ShareUtils
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.bean.event.LoginSuccessEvent
import com.uu.main.callback.OnItemClickListener
import com.uu.main.fragment.BaseLoginFragment
import com.uu.main.viewmodel.LoginViewModel
import kotlinx.android.synthetic.main.fragment_phone_login.*
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

class LoginPhoneLoginFragment : BaseLoginFragment() {
    /**
     * Built from the activity's viewModelStore instead of the fragment's, so other fragments
     * asking the same store get this instance and its thirdLoginLiveData; lazy delays the lookup
     * until first use, when requireActivity() can succeed.
     */
    private val viewModel: LoginViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, LoginViewModel::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_phone_login

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        // Focus goes to the phone field first so the keyboard opened next types into it.
        etPhone.requestFocus()
        ActivityUtils.openKeyboard(etPhone)
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        thirdLoginView.hidePhoneLoginStatus()
    }

    override fun bindEvent() {
        super.bindEvent()

        // Checks run in a fixed order and stop at the first failure: empty input, then format,
        // then the agreement box, so only one alert or tip shows per tap.
        btnValidation.setOnClickListener {
            val phoneNum = etPhone.text.toString()
            if (TextUtils.isEmpty(phoneNum)) {
                AlertTools.alert(requireContext(), getString(R.string.input_phone_num))
                return@setOnClickListener
            }
            // Accepts exactly 11 digits starting with 1 and a second digit from 3 to 9; for
            // example "13800000000" passes, while "12800000000" or a 10-digit number fails.
            val isPhoneNUm =
                Pattern.matches("^1(3|4|5|6|7|8|9)\\d{9}$", phoneNum)
            if (!isPhoneNUm) {
                AlertTools.alert(requireContext(), getString(R.string.input_phone_format))
                return@setOnClickListener
            }
            // An unticked box shows the slide-in tip instead of an alert.
            if (!checkInput.isChecked) {
                showPopTip()
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("phone_num", phoneNum)
            findNavController().navigate(R.id.action_to_validation, bundle)
        }

        tvUserAgreement.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ARouter.getInstance()
                    .build("/activity/user_agreement")
                    .withString("url", UrlC.fetchContentUrl() + "web/content/getUserAgree")
                    .navigation()
            }
        })
        tvPrivacyPolicy.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ARouter.getInstance()
                    .build("/activity/user_agreement")
                    .withString("url", UrlC.fetchContentUrl() + "web/content/getPrivacyPolicy")
                    .navigation()
            }
        })
        // Shared by all three third-party buttons; callback results may arrive off the main
        // thread, so each branch switches to the UI thread before touching dialogs or views.
        val loginCallback = object : OnLoginCallback {
            override fun onLoginFail(msg: String) {
                // Returns before requireActivity(), which would throw once the fragment is
                // detached.
                if (fragmentNotActive()) return
                requireActivity().runOnUiThread {
                    dismissLoadingDialog()
                    AlertTools.alert(msg)
                }
            }

            override fun onLoginSuccess(request: LoginRequest) {
                if (fragmentNotActive()) return
                requireActivity().runOnUiThread {
                    // Publishes the request on the shared view model before the server call, so
                    // the bind screen reached below can read it.
                    viewModel.thirdLoginLiveData.postValue(request)
                    logE("wx login success")
                    doThirdLogin(request, { loginModel ->
                        if (fragmentNotActive()) return@doThirdLogin
                        dismissLoadingDialog()
                        dismissErrorDialog()
                        // This one server code sends the user to the bind screen instead of
                        // completing login; any other code is treated as a finished login.
                        if (loginModel.code == -10000) {
                            findNavController().navigate(R.id.action_third_to_bind)
                        } else {
                            logE("第三方登录成功")
                            //保存用户数据
                            RoomDatabaseUtils.getInstance().loginDao().let {
                                it.delete() //删除上一个用户
                                it.insert(loginModel) // 插入新的用户
                            }
                            // Login finishes only after imLogin calls back: success alert,
                            // LoginSuccessEvent for listeners, closing the one-login page and its
                            // listener, then finishing the activity.
                            imLogin(loginModel.userSig) {
                                AlertTools.alert(requireContext(), getString(R.string.login_success))
                                dismissLoadingDialog()
                                EventBus.getDefault().post(LoginSuccessEvent())
                                OneLoginHelper.with().dismissAuthActivity()
                                OneLoginHelper.with().cancel()
                                OneLoginHelper.with().removeOneLoginListener()
                                requireActivity().finish()
                            }
                        }
                    }, {
                        if (fragmentNotActive()) return@doThirdLogin
                        dismissLoadingDialog()
                        AlertTools.alert(it)
                    })
                }
            }
        }
        thirdLoginView.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(pos: Int) {
                // Runs for every position, including 0, before the branch is chosen.
                ShareUtils.clearCache()
                when (pos) {
                    // Position 0 only steps back in the navigation stack; positions 1 to 3 each
                    // need the agreement box ticked and show the loading dialog before starting
                    // login, and any other position does nothing.
                    0 -> findNavController().navigateUp()
                    1 -> {
                        if (checkInput.isChecked) {
                            showLoadingDialog()
                            ShareUtils.login("微信好友", loginCallback)
                        } else {
                            AlertTools.alert(getString(R.string.agree_service))
                        }
                    }

                    2 -> {
                        if (checkInput.isChecked) {
                            showLoadingDialog()
                            ShareUtils.login("QQ好友", loginCallback)
                        } else {
                            AlertTools.alert(getString(R.string.agree_service))
                        }
                    }

                    3 -> {
                        if (checkInput.isChecked) {
                            showLoadingDialog()
                            ShareUtils.login("微博", loginCallback)
                        } else {
                            AlertTools.alert(getString(R.string.agree_service))
                        }
                    }
                }
            }
        })
        // Mirrors the button's validation for the keyboard Next key, so both entry paths apply the
        // same rules.
        etPhone.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                val phoneNum = etPhone.text.toString()
                if (TextUtils.isEmpty(phoneNum)) {
                    AlertTools.alert(requireContext(), getString(R.string.input_phone_num))
                    return@OnEditorActionListener false
                }
                val isPhoneNUm =
                    Pattern.matches("^1(3|4|5|6|7|8|9)\\d{9}$", phoneNum)
                if (!isPhoneNUm) {
                    AlertTools.alert(requireContext(), getString(R.string.input_phone_format))
                    return@OnEditorActionListener false
                }
                if (!checkInput.isChecked) {
                    showPopTip()
                    return@OnEditorActionListener false
                }
                val bundle = Bundle()
                bundle.putString("phone_num", phoneNum)
                findNavController().navigate(R.id.action_to_validation, bundle)
            }
            // Always reports the action as unhandled, so the keyboard's default Next behaviour
            // still runs after a successful navigation.
            false
        })
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                // Only changes the button's look once 11 or more characters are typed; the click
                // handler still validates the number itself.
                if (s.toString().length >= 11) {
                    btnValidation.setBackgroundResource(R.drawable.common_button_oval_gold)
                    btnValidation.setTextColor(getAppColor(R.color.c000000))
                } else {
                    btnValidation.setBackgroundResource(R.drawable.common_button_oval)
                    btnValidation.setTextColor(getAppColor(R.color.cC0C0C0))
                }
            }
        })
        checkInput.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The tip is hidden only when it is showing, sliding it 15dp down while fading it
                // out; unticking never brings it back.
                if (layoutAgree.alpha > 0) {
                    layoutAgree.animate().translationY(15f.dp2px().toFloat())
                        .alpha(0f)
                        .setDuration(300)
                        .start()
                }
            }
        }
    }

    private fun showPopTip() {
        // An alpha above zero means the tip is already visible, so a repeat tap does not restart
        // the animation.
        if (layoutAgree.alpha > 0) {
            return
        }
        ActivityUtils.closeKeyboard(etPhone)
        // The keyboard is closed first so the tip is not hidden behind it, then the tip slides
        // 15dp up while fading in.
        layoutAgree.animate().translationY(-15f.dp2px().toFloat())
            .alpha(1f)
            .setDuration(300)
            .start()
    }

    /**
     * 第三方登录
     */
    private fun doThirdLogin(
        request: LoginRequest,
        onSuccess: (LoginModel) -> Unit,
        fail: (String) -> Unit
    ) {
        // Channel and platform are filled in before signing because the signature reads
        // request.channel and the same platform text; signing first would cover stale values.
        request.channel = channelValue
        request.platform = "mobile-android"
        request.sign = Tools.sign(
            request.uid,
            request.thirdKey,
            request.thirdType,
            request.nickname,
            request.icon,
            "mobile-android",
            request.channel
        )
        viewModel.loginByThird(request, {
            if (fragmentNotActive()) return@loginByThird
            onSuccess(it)
        }, {
            if (fragmentNotActive()) return@loginByThird
            // A null error message is replaced by a fixed fallback text so the caller always gets
            // a non-null String.
            fail(it ?: "服务器验证失败,请重试!")
        })
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard opened in init whenever the fragment leaves the foreground.
        ActivityUtils.closeKeyboard(etPhone)
    }
}
