/*
 * Edits a band's description and shares BrandViewModel with the activity, so the text kept in
 * bandInfo is visible to other screens in that activity. It pre-fills the input from bandInfo and
 * keeps an n/200 counter in step with typing. On confirm it stores the text back. A band without a
 * positive id then just returns to the previous screen, while an existing band is updated on the
 * server as the profile field, with loading shown until a result arrives.
 */
package com.uu.main.fragment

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
import com.uu.main.viewmodel.BrandViewModel
import com.uu.main.widget.HeaderActionView

class BandDesFragment : BaseFragment() {

    private val viewModel: BrandViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BrandViewModel::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_brand_des

    override fun initListener() {
        super.initListener()
        view!!.findViewById<EditText>(R.id.etBrandDes).addTextChangedListener(object  : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                 // This counts characters, so five letters show 5/200 and a null text shows 0/200.
                 // This class applies no limit itself.
                 val length = s?.toString()?.length?:0
                view!!.findViewById<TextView>(R.id.tvLength).text = String.format("%d/200",length)
            }

        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val des = viewModel.bandInfo.bandDes
        if(TextUtils.isEmpty(des)){
            return
        }
        view!!.findViewById<EditText>(R.id.etBrandDes).setText(des)
        val length = des?.length?:0
        view!!.findViewById<TextView>(R.id.tvLength).text = String.format("%d/200",length)
    }

    override fun initView(v: View) {
        super.initView(v)
        view!!.findViewById<HeaderActionView>(R.id.headerView).apply {
            this.setContent(getString(R.string.brand_des))
            this.setNext(getString(R.string.confirm)) {
                val des = this@BandDesFragment.view!!.findViewById<EditText>(R.id.etBrandDes).text?.toString()
                // The text is saved before the id check, so a band not yet created still keeps it
                // in the shared view model.
                viewModel.bandInfo.bandDes = des
                // For example, bandId 0 makes no server call and the screen simply pops back.
                if(viewModel.bandInfo.bandId<=0L){
                    findNavController().navigateUp()
                    return@setNext
                }
                showLoading()
                doHttpModifyBand(CreateBandRequest().apply {
                    this.field = "profile"
                    this.value = des
                })
            }
        }
    }

    /**
     * The callbacks are, in order, success, failure and token expiry. Each one first checks that
     * the view still exists, because the response can arrive after the user leaves the screen.
     */
    private fun doHttpModifyBand(request: CreateBandRequest) {
        viewModel.modifyBand(request,{
            if (isViewDestroyed())return@modifyBand
            hideLoading()
            findNavController().navigateUp()
            AlertTools.alert("修改成功")
        },{
            if (isViewDestroyed())return@modifyBand
            hideLoading()
            AlertTools.alert("修改失败, 请重试!")
        },{
            if (isViewDestroyed())return@modifyBand
            hideLoading()
            // After the refresh dialog completes, the same request is sent again through this
            // method with the same callbacks.
            showRefreshTokenDialog {
                doHttpModifyBand(request)
            }
        })
    }

}
