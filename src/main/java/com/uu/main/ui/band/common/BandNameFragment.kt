/*
 * Edits the band name held in the activity-scoped BandViewModel. init loads the current name and
 * opens the keyboard, initView2 wires the save action and an EnglishCharFilter, and onPause closes
 * the keyboard. Saving first validates the text. A band without an id then stores the name
 * locally, while an existing band sends a name change to the server and updates bandInfo only when
 * that call succeeds.
 */
package com.uu.main.ui.band.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.utils.EnglishCharFilter
import com.uu.main.viewmodel.BandViewModel
import com.uu.main.widget.HeaderActionView
import java.util.regex.Pattern

class BandNameFragment : BaseFragment() {

    private val viewModel: BandViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_brand_name
    }

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        val name = viewModel.bandInfo.bandInfo?.name
        val etBrandName = requireView().findViewById<EditText>(R.id.etBrandName)
        etBrandName.setText(name)

        ActivityUtils.openKeyboard(etBrandName)

        etBrandName.post {
            requireView().findViewById<EditText>(R.id.etBrandName).requestFocus()
        }
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)

        requireView().findViewById<HeaderActionView>(R.id.headerView).setContent(getString(R.string.band_name))

        requireView()
            .findViewById<HeaderActionView>(R.id.headerView)
            .setNext(getString(R.string.save)) {

                val name = requireView().findViewById<EditText>(R.id.etBrandName).text?.toString()

                // Null, empty and one-character names are rejected. For example, "A" fails here,
                // while "AB" moves on to the character check.
                if (TextUtils.isEmpty(name)
                    || (name?.length ?: 0) < 2
                ) {

                    AlertTools.alert("请按照规范填写乐队名称!")
                    return@setNext
                }

                // Only Chinese characters, letters and digits are allowed
                if (!Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$", name)) {
                    AlertTools.alert("请按照规范填写乐队名称!")
                    return@setNext
                }

                // For a band not yet created, the name goes straight into bandInfo. For an
                // existing band, it is written only after the server confirms, in
                // doHttpModifyBand.
                if (viewModel.bandInfo.bandId <= 0L) { //创建
                    viewModel.bandInfo.bandInfo?.name = name
                    findNavController().navigateUp()
                } else {

                    showLoadingDialog()

                    val createBandRequest = CreateBandRequest()
                    createBandRequest.field = "name"
                    createBandRequest.value = name

                    // The name is passed on separately, so that the success callback and any retry
                    // use the validated text instead of reading the field again.
                    doHttpModifyBand(createBandRequest,name?:"")
                }
            }

        // Assigning a new array replaces every filter the field had before, including any set in
        // the layout.
        requireView().findViewById<EditText>(R.id.etBrandName)
            .filters = arrayOf<InputFilter>(EnglishCharFilter(20))
    }

    private fun doHttpModifyBand(bandRequest: CreateBandRequest,name: String) {

        viewModel.modifyBand(bandRequest,{

            if (fragmentNotActive()) return@modifyBand

            dismissLoadingDialog()

            viewModel.bandInfo.bandInfo?.name = name
            findNavController().navigateUp()
            AlertTools.alert("修改成功")

        },{s ->

            if (fragmentNotActive()) return@modifyBand

            dismissLoadingDialog()

            // A null server message falls back to the generic network error text. It is shown in a
            // dialog whose confirm button only closes it.
            val msg = s ?: getString(R.string.net_error)
            showErrorDialog(msg, getString(R.string.confirm), object :
                OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissErrorDialog()
                }
            })
        },{
            if (fragmentNotActive()) return@modifyBand
            dismissLoadingDialog()

            // The retry reuses the same request and name, and it runs again each time the dialog's
            // action is taken.
            showRefreshTokenDialog {
                doHttpModifyBand(bandRequest,name)
            }
        })

    }

    override fun onPause() {
        super.onPause()

        // Hides the keyboard that init opened whenever this screen pauses.
        ActivityUtils.closeKeyboard(requireView().findViewById(R.id.etBrandName))
    }
}
