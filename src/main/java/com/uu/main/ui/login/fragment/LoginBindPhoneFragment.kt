/*
 * Collects a phone number to bind, showing a prompt dialog as soon as the screen initialises, and
 * hands a checked number on to the validation destination. The button and the keyboard's next
 * action both call toMsgFragment. It checks for empty input, the number's format and the agreement
 * checkbox, in that order, and navigates with a bundle only when all of these pass. A text watcher
 * restyles the button by length alone. The agreement tip's alpha is state shared between
 * showPopTip and the checkbox listener: above zero means the tip is showing.
 */
package com.uu.main.ui.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.dp2px
import com.uu.common.extension.getAppColor
import com.uu.common.retrofit.UrlC
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.widget.IconBackButton
import java.util.regex.Pattern

class LoginBindPhoneFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_bind_phone
    }

    override fun bindEvent() {
        super.bindEvent()
        view?.findViewById<Button>(R.id.btnValidation)?.setOnClickListener {
            toMsgFragment()
        }
        // Pressing the keyboard's next action runs the same checks as the button. Returning false
        // also leaves the event to default handling.
        view?.findViewById<EditText>(R.id.etPhone)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                toMsgFragment()
            }
            false
        }
        view?.findViewById<EditText>(R.id.etPhone)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Restyles the button only: 11 or more characters turns it gold with black text, and
            // fewer turns it grey. This is a length test, so the format check still happens in
            // toMsgFragment. An empty field returns early and keeps whatever style is already set.
            override fun afterTextChanged(s: Editable?) {

                if (TextUtils.isEmpty(s?.toString())) {
                    return
                }
                if (s.toString().length >= 11) {
                    view?.findViewById<Button>(R.id.btnValidation)
                        ?.setBackgroundResource(R.drawable.common_button_oval_gold)
                    view?.findViewById<Button>(R.id.btnValidation)
                        ?.setTextColor(getAppColor(R.color.c000000))
                } else {
                    view?.findViewById<Button>(R.id.btnValidation)
                        ?.setBackgroundResource(R.drawable.common_button_oval)
                    view?.findViewById<Button>(R.id.btnValidation)
                        ?.setTextColor(getAppColor(R.color.cC0C0C0))
                }
            }

        })
        // Ticking the box hides the tip shown by showPopTip, sliding it to +15dp while fading it
        // out. The alpha check skips the animation when the tip is already hidden. Unticking does
        // nothing.
        view?.findViewById<CheckBox>(R.id.checkInput)?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                view?.findViewById<RelativeLayout>(R.id.layoutAgree)?.also {
                    if ((it?.alpha ?: 0f) > 0f) {
                        it?.animate()?.translationY(dp2px(15f).toFloat())?.alpha(0f)
                            ?.setDuration(300)?.start()
                    }
                }
            }
        }
        view?.findViewById<IconBackButton>(R.id.back)?.setOnClickListener(object :
            OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                findNavController().navigateUp()
            }
        })

        view?.findViewById<TextView>(R.id.tvUserAgreement)
            ?.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Both legal links open the same route and differ only in the path appended to
                    // the content base URL.
                    ARouter.getInstance().build("/activity/user_agreement")
                        .withString("url", "${UrlC.fetchContentUrl()}web/content/getUserAgree")
                        .navigation()
                }
            })
        view?.findViewById<TextView>(R.id.tvPrivacyPolicy)
            ?.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    ARouter.getInstance().build("/activity/user_agreement")
                        .withString("url", "${UrlC.fetchContentUrl()}web/content/getPrivacyPolicy")
                        .navigation()
                }
            })
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The give-up button closes the dialog and leaves this screen. The continue button only
        // closes the dialog, so the user stays here to bind.
        showErrorDialog2(
            "根据《互联网跟帖评论服务管理规定》要求，发布评论需要进行身份验证，为保证您能正常评论，建议尽快完成手机绑定，谢谢!",
            getString(R.string.giveup), object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                    findNavController().navigateUp()
                }
            }, "继续绑定",
            object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            },
            2
        )
        getErrorDialog()?.setDismissEnable(true)
    }

    /**
     * A second call while the tip is visible does nothing. Otherwise it closes the keyboard and
     * slides the tip to -15dp while fading it in over 300 ms.
     */
    private fun showPopTip() {
        val agree = view?.findViewById<RelativeLayout>(R.id.layoutAgree)
        if ((agree?.alpha ?: 0f) > 0f) {
            return
        }
        ActivityUtils.closeKeyboard(view?.findViewById<EditText>(R.id.etPhone))
        agree?.animate()?.translationY(-dp2px(15f).toFloat())?.alpha(1f)?.setDuration(300)?.start()
    }

    /**
     * Stops at the first failing check and alerts the user, or shows the agreement tip, instead of
     * navigating. Example: 13812345678 passes the pattern, 12812345678 fails on its second digit,
     * and 1381234567 fails because it has only ten digits.
     */
    private fun toMsgFragment() {
        val etPhone = view?.findViewById<EditText>(R.id.etPhone)
        if (TextUtils.isEmpty(etPhone?.text?.toString())) {
            AlertTools.alert(requireContext(), getString(R.string.input_phone_num))
            return
        }

        val phoneNum = etPhone?.text.toString()
        if (TextUtils.isEmpty(phoneNum)) {
            AlertTools.alert(requireContext(), getString(R.string.input_phone_num))
            return
        }
        if (!Pattern.matches("^1(3|4|5|6|7|8|9)\\d{9}\$", phoneNum)) { //手机号码正则表达式
            AlertTools.alert(requireContext(), getString(R.string.input_phone_format))
            return
        }
        // A missing checkbox counts as unticked, so the tip is shown instead of navigating.
        if (view?.findViewById<CheckBox>(R.id.checkInput)?.isChecked != true) {
            showPopTip()
            return
        }
        // The destination receives the number as phone_num together with code_type 3.
        val bundle = Bundle()
        bundle.putString("phone_num", view?.findViewById<EditText>(R.id.etPhone)?.text.toString())
        bundle.putInt("code_type", 3)

        findNavController().navigate(
            R.id.action_to_validation,
            bundle
        )
    }
}
