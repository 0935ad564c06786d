/*
 * Runs the SMS-code step of phone sign-in. On entry it reads "phone_num" and "code_type" from the
 * arguments, requests a code, and starts a 60-second countdown on the retry label. The submit
 * button and the keyboard's next action lead to the same branch on codeType: type 1 checks the
 * phone format and calls authCodeLogin, and the else branch calls bindPhone once third-party login
 * data exists. On success each path saves the login, runs imLogin, posts LoginSuccessEvent, and
 * finishes LoginActivity with RESULT_CODE_LOGIN. The LoginViewModel is built from the activity's
 * viewModelStore, so it shares state such as thirdLoginLiveData with the activity's other
 * fragments.
 */
package com.uu.main.ui.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import com.uu.common.Constants
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.LoginRequest
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.extension.getAppColor
import com.uu.common.extension.getChannelValue
import com.uu.common.extension.logE
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.RxUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.bean.event.LoginSuccessEvent
import com.uu.main.fragment.BaseLoginFragment
import com.uu.main.ui.login.LoginActivity
import com.uu.main.viewmodel.LoginViewModel
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_msg_validation.*
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

/**
 * <pre>
 *     desc   : 验证手机号登录   LoginMsgValidationFragment
 *
 * </pre>
 */
class LoginMsgValidationFragment : BaseLoginFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_msg_validation
    }

    //view model
    private val viewModel by lazy {
        getViewModel(requireActivity().viewModelStore, LoginViewModel::class.java)
    }

    //重发验证码的间隔
    private val interval = 60L

    //重发验证码
    private var retryDisposable: Disposable? = null

    /**
     * Selects the branch in excNext. It is overwritten from the "code_type" argument in init and
     * falls back to 1 when the argument is missing.
     */
    private var codeType = 1

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Missing arguments give an empty phone. Later requests read the number back from et, not
        // from this local.
        val phone = arguments?.getString("phone_num", "") ?: ""
        codeType = arguments?.getInt("code_type", 1) ?: 1
        tvPhone.text = phone
        et.text = phone
        etValidationCode.requestFocus()
        etValidationCode.requestFocusFromTouch()
        ActivityUtils.openKeyboard(etValidationCode)
        //请求验证码
        showLoadingDialog()
        // Init shows the loading dialog and requests a code, so a code is sent as soon as the page
        // opens.
        doHttpValidation()
    }

    override fun bindEvent() {
        super.bindEvent()
        tvEdit.setOnClickListener {
            findNavController().navigateUp()
        }
        //重试
        tvRetry.setOnClickListener {
            // During the countdown the label carries a "(Ns)" suffix and does not match, so clicks
            // are ignored until retry() restores the bare text.
            if (tvRetry.text == getString(R.string.retry_send_msg)) {
                showLoadingDialog()
                // The code request runs one second after the loading dialog appears.
                tvRetry.postDelayed({
                    doHttpValidation()
                }, 1000)
            }
        }
        //验证
        btnNext.setOnClickListener {
            excNext()
        }
        //键盘下一步
        etValidationCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                excNext()
            }
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs after excNext.
            false
        }
        //根据输入的验证码长度切换next按钮样式
        etValidationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // An empty field returns early and keeps the current button style. setText("") in
                // doHttpValidation therefore does not restyle the button, and deleting characters
                // one by one passes through lengths 5 to 1, which set the grey style first.
                if (TextUtils.isEmpty(s?.toString())) return
                if (s.toString().length >= 6) {
                    btnNext.setBackgroundResource(R.drawable.common_button_oval_gold)
                    btnNext.setTextColor(getAppColor(R.color.c000000))
                } else {
                    btnNext.setBackgroundResource(R.drawable.common_button_oval)
                    btnNext.setTextColor(getAppColor(R.color.cC0C0C0))
                }
            }

        })
    }

    /**
     * 请求验证码
     */
    private fun doHttpValidation() {
        // Clears any earlier code before each request, so a new code is never submitted together
        // with a stale one.
        etValidationCode.setText("")
        viewModel.getValidationCode(et.text.toString(), codeType, {
            // The callback may arrive after the user has left the page. When fragmentNotActive()
            // reports true, the UI is not touched.
            if (fragmentNotActive()) return@getValidationCode
            dismissLoadingDialog()
            AlertTools.alert(requireContext(), getString(R.string.validation_num_success))
            //重复发送
            retry()
            //打开键盘
            ActivityUtils.openKeyboard(etValidationCode)
        }, {
            if (fragmentNotActive()) return@getValidationCode
            dismissLoadingDialog()
            AlertTools.alert(requireContext(), it ?: getString(R.string.retry_validation_num))
        })
    }

    //点击验证按钮逻辑
    private fun excNext() {
        val phone = et.text.toString()
        val validationCode = etValidationCode.text.toString()
        showLoadingDialog()
        ActivityUtils.closeKeyboard(etValidationCode)
        //判断进入页面的 type
        when (codeType) {
            1 -> {
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(validationCode)) {
                    dismissLoadingDialog()
                    AlertTools.alert(requireContext(), getString(R.string.input_phone_format))
                    return
                }
                // Accepts 11 digits that start with 1 followed by a digit from 3 to 9. For
                // example, 13912345678 passes, and 12912345678 and 1391234567 fail.
                if (!Pattern.matches("^1(3|4|5|6|7|8|9)\\d{9}\$", phone)) {
                    dismissLoadingDialog()
                    AlertTools.alert(requireContext(), getString(R.string.input_phone_format))
                    return
                }
                doHttpAuthPhone(phone, validationCode)
            }
            2 -> {
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(validationCode)) {
                    dismissLoadingDialog()
                    AlertTools.alert(requireContext(), getString(R.string.input_phone_format))
                    return
                }
            }
            else -> {
                // bindPhone is only attempted when the view model already holds a third-party
                // login result.
                if (viewModel.thirdLoginLiveData.value == null) return
                //验证如果第三方登录成功状态
                viewModel.bindPhone(phone, validationCode, {
                    if (fragmentNotActive()) return@bindPhone
                    // The login data is saved before the IM login. The closing steps run only in
                    // the imLogin completion callback.
                    LoginUtils.update(it)
                    imLogin(it.userSig) {
                        dismissLoadingDialog()
                        ActivityUtils.closeKeyboard(etValidationCode)
                        AlertTools.alert(requireContext(), getString(R.string.login_success))
                        EventBus.getDefault().post(LoginSuccessEvent())
                        val activity = requireActivity() as LoginActivity?
                        //关闭登录页
                        activity?.let {
                            it.setResult(Constants.RESULT_CODE_LOGIN)
                            it.finish()
                        }
                    }
                }, {
                    if (fragmentNotActive()) return@bindPhone
                    dismissLoadingDialog()
                    AlertTools.alert(requireContext(), it ?: getString(R.string.bind_phone_fail))
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so that its ticks cannot write to tvRetry after the view is gone.
        retryDisposable?.dispose()
    }

    /**
     * 重复发送验证码
     */
    private fun retry() {
        // Disposes any running countdown first, so a resend never leaves two timers writing the
        // label.
        retryDisposable?.dispose()
        retryDisposable = RxUtils.interval(0, interval, 0, 1000) {
            // With interval 60, tick 0 shows "(60s)" and tick 58 shows "(2s)". Tick 59 and every
            // later tick restore the plain retry text, which re-enables the click handler.
            if (it >= interval - 1) {
                tvRetry.text = getString(R.string.retry_send_msg)
            } else {
                tvRetry.text = String.format("%s(%ds) ", getString(R.string.retry_send_msg), (interval - it))
            }
        }
    }

    /**
     * 手机号验证码登录
     */
    private fun doHttpAuthPhone(phone: String, validationCode: String) {
        viewModel.authCodeLogin(phone, validationCode, {
            if (fragmentNotActive()) return@authCodeLogin
            //保存登录信息
            LoginUtils.update(it)
            imLogin(it.userSig) {
                dismissLoadingDialog()
                ActivityUtils.closeKeyboard(etValidationCode)
                AlertTools.alert(requireContext(), getString(R.string.login_success))
                // A failure while posting the event is only printed, so the activity still
                // finishes.
                try {
                    EventBus.getDefault().post(LoginSuccessEvent())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val activity = requireActivity() as LoginActivity?
                //关闭登录页
                activity?.let {
                    it.setResult(Constants.RESULT_CODE_LOGIN)
                    it.finish()
                }
            }
        }, {
            if (fragmentNotActive()) return@authCodeLogin
            dismissLoadingDialog()
            // On failure, showError offers a retry with the same phone and code instead of
            // clearing the input.
            showError(it, phone, validationCode)
        })
    }

    private fun showError(msg: String?, phone: String, validationCode: String) {
        // Builds a two-button dialog. Cancel only dismisses it. Retry dismisses it, shows the
        // loading dialog, and calls doHttpAuthPhone again one second later with the captured
        // values.
        showErrorDialog(msg ?: getString(R.string.http_request_error), getString(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            }, getString(R.string.retry),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    showLoadingDialog()
                    //再次请求
                    et.postDelayed({
                        doHttpAuthPhone(phone, validationCode)
                    }, 1000)
                }

            }, 2)
    }

    /**
     * 去服务器验证
     */
    private fun doThirdLogin(
        loginRequest: LoginRequest,
        success: Function0<Unit>,
        fail: Function1<String?, Unit>
    ) {
        // Channel and platform are set before sign is computed because both are signed inputs. The
        // signed fields are uid, thirdKey, thirdType, nickname, icon, the platform literal and the
        // channel, in that order.
        loginRequest.channel = getChannelValue()
        loginRequest.platform = "mobile-android"
        loginRequest.sign = Tools.sign(
            loginRequest.uid,
            loginRequest.thirdKey,
            loginRequest.thirdType,
            loginRequest.nickname,
            loginRequest.icon,
            "mobile-android",
            loginRequest.channel
        )
        viewModel.loginByThird(loginRequest, {
            if (fragmentNotActive()) return@loginByThird
            //保存登录信息
            logE("第三方登录成功")
            // Deletes the stored login and then inserts the new one, so the stored login is
            // replaced by the new result.
            val loginDao = RoomDatabaseUtils.getInstance().loginDao()
            loginDao.delete()
            loginDao.insert(it)
            // success() is called only after the IM login completes, so callers see both logins
            // done.
            imLogin(it.userSig) {
                success()
            }
        }, {
            if (fragmentNotActive()) return@loginByThird
            // A failure without a server message is passed to fail with a fixed fallback message.
            fail(it ?: "服务器验证失败,请重试!")
        })
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard opened in init and doHttpValidation whenever the fragment is paused.
        ActivityUtils.closeKeyboard(etValidationCode)
    }

}
