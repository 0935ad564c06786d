/*
 * Lets the user pick an instrument model from the chosen brand's list, or type one in by hand, and
 * then passes category, brand and model on to the publish screen. Arguments are read in onResume.
 * A missing brand or category, or an empty model list, shows an error dialog that navigates back.
 * Grid item clicks keep exactly one model flagged as selected and store it in the model field. The
 * header confirm action reads that field, and if it is null it turns the typed text into a model
 * with id 0.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.InstrumentBrandModel
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.adapter.InstrumentModelAdapter
import kotlinx.android.synthetic.main.fragment_instrument_model.*

class InstrumentModelFragment : BaseFragment() {
    // Both are reloaded from the arguments on each onResume and must be non-null, or the error
    // dialog is shown.
    private var category: InstrumentBrandModel.Category? = null
    private var brand: InstrumentBrandModel.Brand? = null
    // Null means nothing is picked, so confirm falls back to the typed text; it is set by the
    // preselection in onResume, by item clicks, or built in confirm.
    private var model: InstrumentBrandModel.Model? = null

    private fun showError() {
        showErrorDialog(
            "乐器获取失败!",
            getString(R.string.confirm),
            object : OnNoDoubleClickListener() {
                // The screen cannot work without its arguments, so dismissing the error leaves it.
                override fun onNoDoubleClick(v: View?) {
                    findNavController().navigateUp()
                }
            })
    }

    override fun getLayoutResId() = R.layout.fragment_instrument_model

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        header.setContent("选择型号")
        header.setNext(getString(R.string.confirm)) {
            val bundle = Bundle()
            bundle.putParcelable("category", category)
            bundle.putParcelable("brand", brand)
            // Example: for brand id 0 the list is hidden and model stays null, so typed text "X"
            // becomes a Model named X with brand_model_id 0; empty text raises an alert and stays
            // on screen.
            if (model == null) {
                if (TextUtils.isEmpty(et.text.toString())) {
                    AlertTools.alert(requireContext(), "请输入自定义内容!")
                    return@setNext
                }
                model = InstrumentBrandModel.Model()
                model?.name = et.text.toString()
                model?.brand_model_id = 0
            }
            bundle.putParcelable("model", model)
            findNavController().navigate(R.id.action_to_publish, bundle)
            // Cleared after navigating so that coming back does not reuse a stale pick; onResume
            // derives it again from the isSelected flags.
            model = null
        }

        recyclerModel.setHasFixedSize(true)
        // Models are laid out two per row.
        recyclerModel.layoutManager = GridLayoutManager(requireContext(), 2)

    }

    override fun onPause() {
        super.onPause()
        ActivityUtils.closeKeyboard(et)
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, returning to the screen rebuilds the adapter from the
        // same arguments.
        category = arguments?.getParcelable("category")
        brand = arguments?.getParcelable("brand")
        if (brand == null || category == null) {
            showError()
            return
        }
        // A brand id of 0 has no preset models, so the model is typed in by hand
        if (brand!!.brand_id == 0) {
            header.setContent(brand?.name ?: "其它")
            recyclerModel.visibility = View.GONE
            et.visibility = View.VISIBLE
            ActivityUtils.openKeyboard(et)
        } else {
            if (brand!!.brand_model == null || brand!!.brand_model?.isEmpty() == true) {
                showError()
                return
            }
            // If several entries are flagged isSelected, the last one wins.
            for (m in brand!!.brand_model!!) {
                if (m?.isSelected == true) {
                    model = m
                }
            }
            val adapter = InstrumentModelAdapter(brand!!.brand_model!!)
            adapter.addChildClickViewIds(R.id.tvModel)
            adapter.setOnItemChildClickListener { _, _, position ->
                brand?.brand_model?.forEachIndexed { index, m -> m.isSelected = index == position }
                adapter.notifyDataSetChanged()
                model = brand?.brand_model?.get(position)
            }
            recyclerModel.adapter = adapter
        }
    }
}
