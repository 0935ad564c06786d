/*
 * Lists the brands of one instrument category passed in the activity intent. Tapping a brand marks
 * only that brand as selected and navigates to the model screen with the category and the brand.
 * initView2 sets the header and layout manager. onResume builds the adapter only once, and a
 * missing category shows an error dialog that closes the activity.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.InstrumentBrandModel
import com.uu.main.R
import com.uu.main.adapter.InstrumentBrandAdapter
import com.uu.main.widget.HeaderActionView

class InstrumentBrandFragment : BaseFragment() {

    override fun getLayoutResId() = R.layout.fragment_instrument_brand

	override fun initView2(rootView: View) {
		super.initView2(rootView)
		requireView().findViewById<HeaderActionView>(R.id.header).setContent("选择品牌")
		
		requireView().findViewById<RecyclerView>(R.id.recyclerBrand).layoutManager = LinearLayoutManager(requireContext())
	}

    /**
     * Confirming the dialog closes the whole activity, since the screen cannot work without a
     * category.
     */
    private fun showError() {
        val strRight = getString(R.string.confirm)
        val outsideListener = object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                requireActivity().finish()
            }
        }
        showErrorDialog("乐器获取失败!", strRight, outsideListener)
    }

    override fun onResume() {
        super.onResume()

        // onResume also runs when coming back from the model screen, and rebuilding would discard
        // the current selection state.
        if (requireView().findViewById<RecyclerView>(R.id.recyclerBrand).adapter != null) return

        val category = requireActivity().intent?.getParcelableExtra<InstrumentBrandModel.Category>("category")
        if (category == null) {
            showError()
            return
        }

        val adapter = InstrumentBrandAdapter(category.brand)
		// Selection is exclusive: tapping position 2 of 4 sets only brand[2] to selected and
		// clears the rest, and then all rows are redrawn.
		adapter.setOnItemClickListener { _, _, position ->
            category.brand.forEachIndexed { index, brand ->
                brand.isSelected = index == position
            }
            adapter.notifyDataSetChanged()

            // The whole category goes along with the chosen brand, so the next screen has both.
            val bundle = Bundle().apply {
                putParcelable("category", category)
                putParcelable("brand", category.brand[position])
            }
            findNavController().navigate(R.id.action_to_model, bundle)
        }
		
        requireView().findViewById<RecyclerView>(R.id.recyclerBrand).adapter = adapter
    }
}
