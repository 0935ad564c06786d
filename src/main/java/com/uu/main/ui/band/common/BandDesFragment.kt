/*
 * Edits a band's profile text, kept in the activity-scoped BandViewModel. init fills the field
 * from the stored profile, bindEvent keeps a live character counter, and the header's confirm
 * action writes the text back. A band with no id yet only keeps the text in memory and goes back,
 * while an existing band sends a one-field change to the server through doHttpModifyBand before
 * leaving.
 */
package com.uu.main.ui.band.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.uu.common.base.BaseFragment
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.viewmodel.BandViewModel
import com.uu.main.widget.HeaderActionView
import java.net.URLEncoder

class BandDesFragment :  BaseFragment() {

    /**
     * Taken from the activity's store rather than the fragment's, so every fragment of this
     * activity that asks this way gets the same instance and the same bandInfo.
     */
    private val viewModel: BandViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_brand_des
    }

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        val des = viewModel.bandInfo.bandInfo?.profile

        val etBrandDes = requireView().findViewById<EditText>(R.id.etBrandDes)

        // Posted so that focus is requested after the view has been attached and laid out, not
        // during init.
        etBrandDes.post {
            requireView().findViewById<EditText>(R.id.etBrandDes).requestFocus()
        }

        // The default placeholder profile counts as empty, so the field stays blank and the
        // counter is left alone. For example, a 12-character profile shows 12/200, and the cursor
        // is moved to its end.
        if (!TextUtils.isEmpty(des) && des != getString(R.string.tv_brand_des_default)) {
            etBrandDes.setText(des)
            val length = des?.length ?: 0
            requireView().findViewById<TextView>(R.id.tvLength).text =
                "%d/200".format(length)
            etBrandDes.setSelection(etBrandDes.length())
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindEvent() {
        super.bindEvent()

        val etBrandDes = requireView().findViewById<EditText>(R.id.etBrandDes)

        etBrandDes.addTextChangedListener(object : TextWatcher {

            // Recounts the characters after every edit; nothing in this watcher limits input to
            // 200.
            override fun afterTextChanged(s: Editable?) {

                val length = s?.toString()?.length ?: 0
                requireView().findViewById<TextView>(R.id.tvLength).text =
                    "%d/200".format(length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)

        requireView().findViewById<HeaderActionView>(R.id.headerView).setContent(getString(R.string.band_des))

        requireView()
            .findViewById<HeaderActionView>(R.id.headerView)
            .setNext(getString(R.string.confirm)) {
                val des = requireView().findViewById<EditText>(R.id.etBrandDes).text?.toString()

                // Written before the branch, so both the create path and the edit path leave the
                // new text in the shared bandInfo.
                viewModel.bandInfo.bandInfo?.profile = des

                if (viewModel.bandInfo.bandId <= 0L) { //创建

                    findNavController().navigateUp()
                } else {

                    showLoadingDialog()

                    val createBandRequest = CreateBandRequest()
                    createBandRequest.field = "profile"
                    if (!TextUtils.isEmpty(des))

                        // The value is sent percent-encoded as UTF-8, and a null or empty text is
                        // sent as an empty string.
                        createBandRequest.value = URLEncoder.encode(des, "utf-8")
                    else
                        createBandRequest.value = ""

                    doHttpModifyBand(createBandRequest)
                }
            }
    }

    private fun doHttpModifyBand(bandRequest: CreateBandRequest) {

        viewModel.modifyBand(bandRequest,{

            // Each callback returns early once the fragment is no longer active, so it never
            // touches a detached view or NavController. The third callback reruns the same request
            // from the token-refresh dialog.
            if (fragmentNotActive()) return@modifyBand

            dismissLoadingDialog()
            findNavController().navigateUp()
            AlertTools.alert("修改成功")

        },{s ->

            if (fragmentNotActive()) return@modifyBand

            dismissLoadingDialog()
            AlertTools.alert("修改失败, 请重试!")

        },{
            if (fragmentNotActive()) return@modifyBand
            dismissLoadingDialog()
            showRefreshTokenDialog {
                doHttpModifyBand(bandRequest)
            }
        })

    }

}
