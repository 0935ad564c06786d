/*
 * Reuses the band-name layout to set a custom role name. The input is capped at 20 characters by a
 * LengthFilter, and saving writes the text into bandInfo.userRoleItem's name in the
 * activity-scoped BrandViewModel, then pops the back stack.
 */
package com.uu.main.fragment

import android.text.InputFilter
import android.view.View
import androidx.navigation.fragment.findNavController
import com.uu.common.base.BaseFragment
import com.uu.common.utils.ActivityUtils
import com.uu.main.R
import com.uu.main.viewmodel.BrandViewModel
import kotlinx.android.synthetic.main.fragment_brand_name.*

class BandRoleNameFragment : BaseFragment() {

    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore, BrandViewModel::class.java) }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_brand_name
    }

    override fun initView(view: View) {
        super.initView(view)
        headerView.setContent("自定义角色名称")
        headerView.setNext(getString(R.string.save)) {
            val bandName = etBrandName.text?.toString()
            // When userRoleItem is null nothing is stored, but the screen still pops.
            viewModel.bandInfo.userRoleItem?.name = bandName
            findNavController().popBackStack()
        }
        etBrandName.hint = "请输入角色名称"
        tip.text = "只支持中英文，最多20个字符"
        etBrandName.filters = arrayOf(InputFilter.LengthFilter(20))
    }

    override fun onPause() {
        super.onPause()
        ActivityUtils.closeKeyboard(etBrandName)
    }

}
