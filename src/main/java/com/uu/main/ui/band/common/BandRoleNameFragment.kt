/*
 * Lets the user type a custom role name and stores it in the band info of the activity-wide
 * BandViewModel, then goes back one screen. The "type" argument picks the target: 1 writes
 * bandMemberRoleName, and any other value writes bandRecruitRoleName and pre-fills the field from
 * it. A length filter caps input at 24 characters, and the save action rejects empty names or
 * names shorter than 2.
 */
package com.uu.main.ui.band.common

import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.uu.common.base.BaseFragment
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.viewmodel.BandViewModel
import com.uu.main.widget.HeaderActionView

/**
 * 角色名称
 */
class BandRoleNameFragment : BaseFragment() {

    /**
     * The view model is looked up in the hosting activity's store, so the name written on save is
     * still there after navigateUp for screens reading the same activity's BandViewModel.
     */
    private val viewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_brand_name
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // A missing bundle or a missing "type" key both fall back to 1, the member role name.
        val type = arguments?.getInt("type", 1) ?: 1
        requireView().findViewById<HeaderActionView>(R.id.headerView).setContent("自定义角色名称")
        requireView().findViewById<HeaderActionView>(R.id.headerView)
            .setNext(getString(R.string.save)) {
                val roleName = requireView().findViewById<EditText>(R.id.etBrandName).text?.toString()
                if (TextUtils.isEmpty(roleName)) {
                    AlertTools.alert("请输入角色名称！")
                    return@setNext
                }
                // Length counts chars, so "鼓" (1) is rejected and "鼓手" (2) passes; no upper check
                // is needed because the filter below stops input at 24.
                if ((roleName?.length ?: 0) < 2) {
                    AlertTools.alert("角色名字长度不能少于2个字符！")
                    return@setNext
                }
                val info = viewModel.bandInfo
                if (type == 1) {
                    info.bandMemberRoleName = roleName
                } else {
                    info.bandRecruitRoleName = roleName
                }
                findNavController().navigateUp()
            }
        // Only the recruit type pre-fills the stored value; for type 1 the field always starts
        // empty with a hint, even when bandMemberRoleName is already set.
        if (type == 1) {
            requireView().findViewById<EditText>(R.id.etBrandName).hint = "请输入角色名称"
        } else {
            if (TextUtils.isEmpty(viewModel.bandInfo.bandRecruitRoleName)) {
                requireView().findViewById<EditText>(R.id.etBrandName).hint = "请输入角色名称"
            } else {
                requireView().findViewById<EditText>(R.id.etBrandName).setText(viewModel.bandInfo.bandRecruitRoleName)
            }
        }
        requireView().findViewById<TextView>(R.id.tip).text = "2-24个字符，且最大输入24个字符"
        requireView().findViewById<EditText>(R.id.etBrandName).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(24))
    }

    /**
     * Hides the soft keyboard tied to the name field when leaving, including after a successful
     * save.
     */
    override fun onPause() {
        super.onPause()
        ActivityUtils.closeKeyboard(requireView().findViewById<EditText>(R.id.etBrandName))
    }
}
