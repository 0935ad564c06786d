/*
 * Collects a phone number and, when the field is not empty, navigates to the validation screen
 * with that number and code_type 3, either from the next button or from the keyboard's next
 * action. The two agreement links open the same ARouter route with type 1 or 2.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseFragment
import com.uu.main.R

class LoginBindPhoneFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_bind_phone
    }

    /**
     * After super.a(), wires the next button, both agreement links and the keyboard action of the
     * phone field.
     */
    override fun a() {
        super.a()
        requireView().findViewById<Button>(R.id.btnNext).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // isEmpty only checks for zero length, so any text, including spaces, passes; the
                // field is read again for the bundle.
                if(TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etPhone).text.toString())) return
                val bundle = Bundle()
                bundle.putString("phone_num", requireView().findViewById<EditText>(R.id.etPhone).text.toString())
                bundle.putInt("code_type", 3)
                findNavController().navigate(
                    R.id.action_to_validation, bundle
                )
            }
        })
        requireView().findViewById<TextView>(R.id.tvUserAgreement).setOnClickListener {
            ARouter.getInstance().build("/activity/user_agreement").withInt("type", 1).navigation()
        }
        requireView().findViewById<TextView>(R.id.tvPrivacyPolicy).setOnClickListener {
            ARouter.getInstance().build("/activity/user_agreement").withInt("type", 2).navigation()
        }
        // Handles only IME_ACTION_NEXT, with the same empty check and bundle as the button; it
        // returns false in every case, so the keyboard's default handling still runs.
        requireView().findViewById<EditText>(R.id.etPhone).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if(TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etPhone).text.toString())) return false
                    val bundle = Bundle()
                    bundle.putString("phone_num", requireView().findViewById<EditText>(R.id.etPhone).text.toString())
                    bundle.putInt("code_type", 3)
                    findNavController().navigate(
                        R.id.action_to_validation, bundle
                    )
                }
                return false;
            }
        })
    }
}
