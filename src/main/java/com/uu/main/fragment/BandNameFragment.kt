/*
 * Edits a band's name held in BrandViewModel.bandInfo. initData fills the input from bandInfo. The
 * header's save action validates the text, then either stores it locally when the band has no id
 * yet or sends a "name" field change through modifyBand. A successful save navigates up, while a
 * failure or the trailing callback hides loading and shows a dialog.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.navigation.fragment.findNavController
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.viewmodel.BrandViewModel
import kotlinx.android.synthetic.main.fragment_brand_name.*
import java.util.regex.Pattern

class BandNameFragment : BaseFragment() {

    /**
     * Taken from the activity's ViewModelStore, so other fragments of that activity that ask for
     * BrandViewModel this way see the same bandInfo.
     */
    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore, BrandViewModel::class.java) }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_brand_name
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val bandName = viewModel.bandInfo.bandName
        etBrandName.setText(bandName)
    }

    override fun initView(view: View) {
        super.initView(view)
        headerView.setContent(getString(R.string.brand_name))
        headerView.setNext(getString(R.string.save)) {
            val bandName = etBrandName.text?.toString()
            // Needs at least two characters, so "a" or empty text falls through to the alert in
            // the else branch.
            if (!TextUtils.isEmpty(bandName) && null != bandName && bandName.length >= 2) {

                // The whole string must be Chinese characters in U+4E00–U+9FA5, ASCII letters or
                // digits; "ab 1" fails on the space.
                val isLegal = Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+\$", bandName)
                if (!isLegal) {
                    AlertTools.alert("请按照规范填写乐队名称!")
                    return@setNext
                }

                // A bandId of zero or less takes the creation path, where the name is only stored
                // in bandInfo and no request is sent.
                if (viewModel.bandInfo.bandId <= 0) { //创建流程
                    viewModel.bandInfo.bandName = bandName
                    findNavController().navigateUp()
                } else {
                    showLoading()
                    val request = CreateBandRequest()
                    request.field = "name"
                    request.value = bandName
                    doHttpModifyBand(request, bandName)
                }

            } else {
                AlertTools.alert("请按照规范填写乐队名称!")
            }
        }
    }

    private fun doHttpModifyBand(request: CreateBandRequest, bandName: String) {
        // Each callback returns early when isPageInvalid() is true. bandInfo changes only on
        // success, so a failed request keeps the old name.
        viewModel.modifyBand(request, success = {
            if (isPageInvalid()) {
                return@modifyBand
            }
            hideLoading()
            viewModel.bandInfo.bandName = bandName
            findNavController().navigateUp()
            AlertTools.alert("修改成功")
        }, fail = { msg ->
            if (isPageInvalid()) {
                return@modifyBand
            }
            hideLoading()
            showErrorDialog(msg ?: "修改失败,请重试!", getString(R.string.confirm),
                    object : OnNoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            retry()
                        }
                    }
            )
        }) {
            if (isPageInvalid()) {
                return@modifyBand
            }
            hideLoading()
            // The dialog's action reruns this method with the same request and name.
            showRefreshTokenDialog { doHttpModifyBand(request, bandName) }
        }
    }
}
