/*
 * Edits the name of the user-defined role (id 0) in the role list shared through the
 * activity-scoped MyRoleViewModel. It opens with the name prepared by the role list screen in
 * preCustomValue. On confirm it writes the typed name into each id-0 entry of adapterRoleList,
 * marks them selected and navigates back.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.navigation.fragment.findNavController
import com.uu.common.base.BaseFragment
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.viewmodel.MyRoleViewModel
import kotlinx.android.synthetic.main.fragment_my_brand_name.*

class MyBandRoleNameFragment : BaseFragment() {

    private val viewModel: MyRoleViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, MyRoleViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my_brand_name
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        val preCustomValue = viewModel.getBandInfo().preCustomValue
        // preCustomValue is null when no real custom name existed, leaving the field empty.
        etBrandName.setText(preCustomValue)
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)

        common_title.setCallback { isLeft ->
            if (isLeft) {
                findNavController().navigateUp()
            } else {
                val str = etBrandName.text?.toString()

                // Names need at least 2 characters, and the input filter caps them at 4: "ab" is
                // accepted, "a" is rejected.
                if (TextUtils.isEmpty(str) || str!!.length < 2) {
                    AlertTools.alert("请按照规范填写角色名称!")
                    return@setCallback
                }

                // This is the list the role screen saved, so that screen rebuilds from these
                // changed entries when shown again.
                viewModel.getBandInfo().adapterRoleList?.forEach {
                    if (it.id == 0L) {
                        it.name = str
                        it.isSelected = true
                    }
                }

                findNavController().navigateUp()
            }
        }
        etBrandName.filters = arrayOf(InputFilter.LengthFilter(4))
    }

    override fun onPause() {
        super.onPause()
        ActivityUtils.closeKeyboard(etBrandName)
    }

    // Also runs when leaving without confirming. Any id-0 role whose name is set and differs from
    // the hint is re-selected, so backing out does not leave an existing custom role unselected.
    override fun onStop() {
        super.onStop()

        viewModel.getBandInfo().adapterRoleList?.forEach {
            if (it.id == 0L) {
                if (!TextUtils.isEmpty(it.name) && it.name != viewModel.getBandInfo().roleHint) {
                    it.isSelected = true
                }
            }
        }
    }
}
