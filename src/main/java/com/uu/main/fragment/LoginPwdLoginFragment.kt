/*
 * Password-login screen that focuses the phone field, submits phone and password to the
 * activity-shared LoginViewModel, and stores the returned user through UserUtils on success. Two
 * text links open the same user agreement route, told apart only by a type extra.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseFragment
import com.uu.common.utils.AlertTools
import com.uu.common.utils.UserUtils
import com.uu.main.R
import com.uu.main.ui.login.LoginActivity
import com.uu.main.viewmodel.LoginViewModel
import kotlinx.android.synthetic.main.fragment_pwd_login.*

class LoginPwdLoginFragment : BaseFragment() {
    // Scoped to the activity's ViewModelStore, so it is shared with the other login fragments that
    // obtain it this way.
    private val viewModel by lazy {
        getViewModel(requireActivity().viewModelStore, LoginViewModel::class.java)
    }

    override fun getLayoutResId() = R.layout.fragment_pwd_login

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Posted so focus is requested after the field is laid out.
        etPhone.post {
            etPhone.requestFocus()
            etPhone.requestFocusFromTouch()
        }
    }

    override fun bindEvent() {
        super.bindEvent()
        btnNext.setOnClickListener {
            val phone = etPhone.text.toString()
            val pwd = etPwd.text.toString()
            // Inputs are not checked here, so empty phone or password strings go to the view model
            // as they are.
            viewModel.pwdLogin(phone, pwd, {
                UserUtils.insert(it)
            }, {})
        }
        tvPwd.setOnClickListener {
            // This link requires a phone number first and shows an alert when it is empty.
            if (TextUtils.isEmpty(etPhone.text.toString())) {
                AlertTools.alert(requireContext(), "请输入手机号！");
                return@setOnClickListener
            }
            val activity = requireActivity() as LoginActivity
        }
        tvUserAgreement.setOnClickListener {
            // Type 1 here and type 2 for the privacy policy link below select what the shared
            // route shows.
            ARouter.getInstance().build("/activity/user_agreement").withInt("type", 1).navigation()
        }
        tvPrivacyPolicy.setOnClickListener {
            ARouter.getInstance().build("/activity/user_agreement").withInt("type", 2).navigation()
        }
    }
}
