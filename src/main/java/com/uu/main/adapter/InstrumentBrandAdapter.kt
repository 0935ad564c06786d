/*
 * Renders brands as text rows. A row's background gets an app colour when the brand is selected
 * and stays transparent otherwise.
 */
package com.uu.main.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.InstrumentBrandModel
import com.uu.common.extension.getAppColor
import com.uu.main.R

class InstrumentBrandAdapter(brands: ArrayList<InstrumentBrandModel.Brand>) : BaseQuickAdapter<InstrumentBrandModel.Brand, BaseViewHolder>(R.layout.item_instrument_brand, brands) {


    override fun convert(holder: BaseViewHolder, item: InstrumentBrandModel.Brand) {
        // Both branches set the background, so a recycled row never keeps the previous item's
        // highlight.
        if (item.isSelected) {
            holder.setBackgroundColor(R.id.layoutBrand, getAppColor(R.color.cE7CC84))
        } else {
            holder.setBackgroundColor(R.id.layoutBrand, Color.TRANSPARENT)
        }
        holder.setText(R.id.tvBrand, item.name)
    }

}
