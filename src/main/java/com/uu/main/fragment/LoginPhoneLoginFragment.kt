/*
 * Runs the phone-number login screen. On start it focuses the phone field and opens the keyboard.
 * Tapping the button or pressing the keyboard's next action applies the same three checks: the
 * field is not empty, the number has a valid format, and the agreement box is ticked. Only then
 * does it navigate to the validation destination, passing the number. The agreement hint's alpha
 * serves as its shown/hidden state, and both showPopTip and the checkbox listener read it. The
 * keyboard opened in initData is closed again in onPause.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.navigation.fragment.findNavController

import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseFragment
import com.uu.common.retrofit.UrlC
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AppUtils
import com.uu.main.R
import com.uu.main.callback.OnItemClickListener

import kotlinx.android.synthetic.main.fragment_phone_login.*

import java.util.regex.Pattern

class LoginPhoneLoginFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_phone_login
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        etPhone.requestFocus()
        ActivityUtils.openKeyboard(etPhone)
    }

    override fun bindEvent() {
        super.bindEvent()
        btnValidation.setOnClickListener {
            val phoneNumStr = etPhone.text.toString()
            if (TextUtils.isEmpty(phoneNumStr)) {
                AlertTools.alert(requireContext(), getString(R.string.input_phone_num))
                return@setOnClickListener
            }
            // Accepts exactly 11 digits that start with 1 and have 3–9 as the second digit. For
            // example, "13812345678" passes, while "12812345678" fails on its second digit and a
            // 10-digit number fails on length.
            if (!Pattern.matches("^1(3|4|5|6|7|8|9)\\d{9}$", phoneNumStr)) {
                AlertTools.alert(requireContext(), getString(R.string.input_phone_format))
                return@setOnClickListener
            }
            // The agreement check runs last, so a wrong number shows its own alert before any
            // agreement hint appears.
            if (!checkInput.isChecked) {
                showPopTip()
                return@setOnClickListener
            }

            val bundle = Bundle()
            // The number travels under the key "phone_num", and the destination reached by
            // action_to_validation has to read that same key.
            bundle.putString("phone_num", phoneNumStr)
            findNavController().navigate(R.id.action_to_validation, bundle)
        }
        tvUserAgreement.setOnClickListener {
            // Both links open the same route and differ only in the content path added to the base
            // URL under "url".
            ARouter.getInstance().build("/activity/user_agreement").withString("url", UrlC.fetchContentUrl() + "web/content/getUserAgree").navigation()
        }
        tvPrivacyPolicy.setOnClickListener {
            ARouter.getInstance().build("/activity/user_agreement").withString("url", UrlC.fetchContentUrl() + "web/content/getPrivacyPolicy").navigation()
        }
        thirdLoginView.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(pos: Int) {
                // Position 0 goes back and position 1 opens the bind destination. Any other
                // position does nothing.
                when(pos) {
                    0-> findNavController().navigateUp()
                    1->findNavController().navigate(R.id.action_to_bind)
                }
            }
        })
        // Repeats the button's checks for the keyboard's next action. Every path returns false, so
        // the event is never reported as consumed.
        etPhone.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                val phoneNumStr = etPhone.text.toString()
                if (TextUtils.isEmpty(phoneNumStr)) {
                    AlertTools.alert(requireContext(), getString(R.string.input_phone_num))
                    return@setOnEditorActionListener false
                }
                if (!Pattern.matches("^1(3|4|5|6|7|8|9)\\d{9}$", phoneNumStr)) {
                    AlertTools.alert(requireContext(), getString(R.string.input_phone_format))
                    return@setOnEditorActionListener false
                }
                if (!checkInput.isChecked) {
                    showPopTip()
                    return@setOnEditorActionListener false
                }

                val bundle = Bundle()
                bundle.putString("phone_num", phoneNumStr)
                findNavController().navigate(R.id.action_to_validation, bundle)
            }
            false
        }
        etPhone.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // An emptied field returns here before any restyle, so the button keeps whatever
                // style it last had.
                if(TextUtils.isEmpty(s?.toString())) return
                // Only the length is checked here, not the format. Ten characters give the
                // inactive style and eleven give the active one, even if validation would later
                // reject the number.
                if(s.toString().length >= 11) {
                    btnValidation.setBackgroundResource(R.drawable.ripple_btn_login)
                    btnValidation.setTextColor(AppUtils.getColor(R.color.c000000))
                } else {
                    btnValidation.setBackgroundResource(R.drawable.shape_login_btn)
                    btnValidation.setTextColor(AppUtils.getColor(R.color.cC0C0C0))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Only ticking the box hides the hint. Unticking leaves it hidden until the next failed
        // submit calls showPopTip.
        checkInput.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                if (layoutAgree.alpha > 0.0f) {
                    // Slides the hint 15dp down while fading it to alpha 0 over 300 ms, which
                    // reverses what showPopTip does.
                    layoutAgree.animate().translationY(AppUtils.dp2px(15f).toFloat()).alpha(0.0f).setDuration(300).start()
                }
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        thirdLoginView.hideLoginIndex(0)
    }

    // Shows the hint asking the user to accept the agreement, unless it is already visible
    private fun showPopTip() {
        if (layoutAgree.alpha > 0.0f) {
            return
        }
        // Closes the keyboard before the hint moves 15dp up and fades to full opacity over 300 ms.
        ActivityUtils.closeKeyboard(etPhone)
        layoutAgree.animate().translationY(-AppUtils.dp2px(15f).toFloat()).alpha(1.0f).setDuration(300).start()
    }

    override fun onPause() {
        super.onPause()
        // Closes the keyboard on pause to match the openKeyboard call in initData.
        ActivityUtils.closeKeyboard(etPhone)
    }
}
