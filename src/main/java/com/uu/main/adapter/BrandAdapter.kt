/*
 * Shows instrument brand names in a single row layout, with a red background marking the selected
 * items.
 */
package com.uu.main.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.InstrumentBrandModel
import com.uu.main.R

class BrandAdapter(videoList: ArrayList<InstrumentBrandModel.Brand>) :
    BaseQuickAdapter<InstrumentBrandModel.Brand, BaseViewHolder>(R.layout.item_brand, videoList) {
    override fun convert(helper: BaseViewHolder, item: InstrumentBrandModel.Brand) {
        // Both branches set the background because a recycled row would otherwise keep the red
        // from an earlier selected item.
        if (item.isSelected) helper.itemView.setBackgroundColor(Color.RED)
        else helper.itemView.setBackgroundColor(Color.TRANSPARENT)

        helper.setText(R.id.tvBrand, item.name)

    }
}
