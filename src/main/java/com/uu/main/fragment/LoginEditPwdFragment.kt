/*
 * Lets the user set a new password for a phone number passed in from the previous step, then sends
 * phone and password to the shared LoginViewModel. On success it finishes the whole activity.
 * Phone and code are kept across recreation through onSaveInstanceState, because init removes them
 * from the arguments after reading them.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import com.uu.common.base.BaseFragment
import com.uu.common.extension.logE
import com.uu.main.R
import com.uu.main.viewmodel.LoginViewModel
import kotlinx.android.synthetic.main.fragment_get_pwd.*

class LoginEditPwdFragment : BaseFragment() {
    // Scoped to the activity's ViewModelStore, so login fragments that obtain it this way share
    // one instance.
    private val viewModel by lazy {
        getViewModel(requireActivity().viewModelStore, LoginViewModel::class.java)
    }
    private var phone = ""
    private var code = ""
    override fun getLayoutResId() = R.layout.fragment_get_pwd

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Arguments take priority over saved state; if neither has a value, the field is an empty
        // string.
        phone = arguments?.getString("phone") ?: savedInstanceState?.getString("phone") ?: ""
        code = arguments?.getString("code") ?: savedInstanceState?.getString("code") ?: ""
        // Phone and code are taken from the arguments once; after recreation they come from the
        // saved state, and if neither has them the setup below is skipped.
        arguments?.remove("phone")
        arguments?.remove("code")
        // If either value is empty, init returns here, so the focus request and the back callback
        // are not set up.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            return
        }

        // Posting delays the focus request until the field is attached and laid out.
        etPwd.post {
            etPwd.requestFocusFromTouch()
            etPwd.requestFocus()
        }
        val callback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                logE("handleOnBackPressed")
                childFragmentManager.popBackStackImmediate()
            }
        }
        // Bound to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This saved copy is what init falls back to after recreation.
        outState.putString("phone", phone)
        outState.putString("code", code)
    }

    override fun bindEvent() {
        super.bindEvent()
        btnNext.setOnClickListener {
            // An empty password is ignored without any message.
            if (TextUtils.isEmpty(etPwd.text.toString()))
                return@setOnClickListener

            // Only success has an action, which finishes the activity; the failure callback is
            // empty.
            viewModel.editPwd(phone, etPwd.text.toString(), {
                requireActivity().finish()
            }, {})

        }
    }

}
