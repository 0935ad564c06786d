/*
 * Runs the SMS-code step of login. On entry it reads the phone number and code type from the
 * arguments and requests a code. After a successful request, a countdown decides when the retry
 * link can send again. excNext then submits the typed code through the presenter: a code login for
 * type 1, or a phone bind using the stored login record for types other than 1 and 2. A successful
 * code login stores the returned data, signs in with its userSig, posts LoginSuccessEvent and
 * closes the activity with result 20001.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.navigation.fragment.findNavController

import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AppUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.LoginActivity
import com.uu.main.R
import com.uu.main.bean.event.LoginSuccessEvent
import com.uu.main.presenter.LoginPresenter

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.fragment_msg_validation.*

import org.greenrobot.eventbus.EventBus

//短信验证码输入界面
class LoginMsgValidationFragment : BaseLoginFragment() {
    /**
     * Countdown length, in the same unit as the numbers retryValidation reports. For example, a
     * report of 15 shows a suffix of (45s).
     */
    private val interval = 60L
    /**
     * Defaults to 1 until initData reads it from the arguments. It chooses the branch taken in
     * excNext.
     */
    private var codeType = 1
    private val presenter by lazy {
        LoginPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_msg_validation
    }

    override fun initListeners() {
        super.initListeners()
        tvEdit.setOnClickListener {
            findNavController().navigateUp()
        }
        tvRetry.setOnClickListener {
            // While the countdown runs, the label carries a seconds suffix and no longer equals
            // the plain retry text, so taps do nothing until the countdown reaches interval.
            if (tvRetry.text == getString(R.string.retry_send_msg)) {
                showLoading()
                // Shows loading, then waits one second before resending the request.
                tvRetry.postDelayed({ doHttpValidation() }, 1000)
            }
        }
        btnNext.setOnClickListener {
            excNext()
        }
        etValidationCode.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                excNext()
            }
            // Returning false leaves the key event unconsumed, so the editor's default handling
            // still runs after excNext.
            false
        }
        etValidationCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text returns early, so clearing the field (as doHttpValidation does) keeps
                // whatever button style was last applied.
                if (TextUtils.isEmpty(s?.toString())) return
                // Six or more characters switch to the active style, while five or fewer revert to
                // grey. This only restyles the button; btnNext's click still calls excNext at any
                // length.
                if (s.toString().length >= 6) {
                    btnNext.setBackgroundResource(R.drawable.ripple_btn_login)
                    btnNext.setTextColor(AppUtils.getColor(R.color.c000000))
                } else {
                    btnNext.setBackgroundResource(R.drawable.shape_login_btn)
                    btnNext.setTextColor(AppUtils.getColor(R.color.cC0C0C0))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Missing arguments fall back to an empty phone number and code type 1.
        val phone = arguments?.getString("phone_num", "") ?: ""
        codeType = arguments?.getInt("code_type", 1) ?: 1
        // et holds the phone number that both doHttpValidation and excNext later read back.
        et.setText(phone)
        tvPhone.text = phone
        etValidationCode.requestFocus()
        etValidationCode.requestFocusFromTouch()
        ActivityUtils.openKeyboard(etValidationCode)
        showLoading()
        // A code is requested as soon as the screen opens, with no user action.
        doHttpValidation()
    }

    /**
     * 发起验证码获取请求
     */
    private fun doHttpValidation() {
        // Clears any previously typed code before asking for a new one.
        etValidationCode.setText("")
        presenter.getValidationCode(
            et.text.toString(),
            codeType,
            {
                if (isFragmentInvalid()) return@getValidationCode
                hideLoading()
                AlertTools.alert(
                    requireContext(),
                    getString(R.string.validation_num_success)
                )
                // The countdown starts only after a successful request. After a failure the label
                // is left as it was.
                retry()
                ActivityUtils.openKeyboard(etValidationCode)
            },
            {
                if (isFragmentInvalid()) return@getValidationCode
                hideLoading()
                AlertTools.alert(
                    requireContext(),
                    it ?: getString(R.string.retry_validation_num)
                )
            })
    }

    override fun onPause() {
        super.onPause()
        ActivityUtils.closeKeyboard(etValidationCode)
    }

    /**
     * 输入完毕
     */
    private fun excNext() {
        val phone = et.text.toString()
        val validation = etValidationCode.text.toString()
        when (codeType) {
            1 -> {
                // An empty phone number or code ends the step silently, with no alert.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(validation)) return

                // Accepts exactly 11 digits that start with 1 followed by a digit from 3 to 9; for
                // example 13912345678 passes and 12912345678 fails.
                if (!Pattern.matches("^1(3|4|5|6|7|8|9)\\d{9}$", phone))
                {
                    AlertTools.alert(requireContext(), getString(R.string.input_phone_format))
                    return
                }
                showLoading()
                ActivityUtils.closeKeyboard(etValidationCode)
                doHttpAuthPhone(phone, validation)
            }
            2 -> {
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(validation)) return
            }
            else -> {
                // Reads the saved login record synchronously. If there is none, nothing happens.
                // This branch shows no loading indicator.
                RoomDatabaseUtils.getInstance().loginDao().querySync()?.apply {
                    presenter.bindPhone(phone, validation, this, {
                        LoginUtils.update(it)
                        AlertTools.alert(requireContext(), getString(R.string.bind_phone_success))
                        requireActivity().finish()
                    }, {
                        it.printStackTrace()
                        AlertTools.alert(requireContext(), getString(R.string.bind_phone_fail))
                    })
                }

            }
        }
    }

    //开始重新获取验证码倒计时
    private fun retry() {
        // When number equals interval the plain retry text is restored, which re-enables tvRetry.
        // Otherwise the remaining count, interval - number, is appended.
        presenter.retryValidation { number: Long ->
            if (number == interval) {
                tvRetry.text = getString(R.string.retry_send_msg)
            } else {
                tvRetry.text = String.format(
                    "%s(%ds) ",
                    getString(R.string.retry_send_msg),
                    interval - number
                )
            }
        }
    }

    /**
     * 发起验证码登录
     */
    private fun doHttpAuthPhone(
        phone: String,
        validation: String
    ) {

        presenter.authCodeLogin(
            phone, validation,
            {
                if (isFragmentInvalid()) return@authCodeLogin
                LoginUtils.update(it)
                // The loading indicator stays visible until the userSig sign-in completes, and
                // only its callback finishes the activity.
                loginWithUserSig(it.userSig) {
                    hideLoading()
                    //登录成功
                    ActivityUtils.closeKeyboard(etValidationCode)
                    AlertTools.alert(requireContext(), getString(R.string.login_success))
                    EventBus.getDefault().post(LoginSuccessEvent())
                    (requireActivity() as LoginActivity?)?.apply {
                        setResult(20001)
                        finish()
                    }
                }
            }, {
                if (isFragmentInvalid()) return@authCodeLogin
                hideLoading()
                // Hides loading and lets the user either cancel or resend the same phone number
                // and code.
                showError(it, phone, validation)
            }
        )
    }

    /**
     * 提示错误框
     */
    private fun showError(msg: String?, phone: String, validation: String) {
        // A null message falls back to the generic request-error text.
        showErrorDialog(
            msg ?: getString(R.string.http_request_error),
            getString(R.string.cancel),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    resetInput()
                }
            },
            getString(R.string.retry),
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    resetInput()
                    showLoading()
                    // Resends the phone number and code captured in the original call, not the
                    // current field contents, after a one-second delay.
                    et.postDelayed({ doHttpAuthPhone(phone, validation) }, 1000)
                }
            })
    }

}
