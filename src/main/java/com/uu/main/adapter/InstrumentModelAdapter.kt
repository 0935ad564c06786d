/*
 * Lists instrument models as text chips, switching between two background drawables according to
 * each item's isSelected flag.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.InstrumentBrandModel
import com.uu.main.R

class InstrumentModelAdapter(brands: ArrayList<InstrumentBrandModel.Model>) : BaseQuickAdapter<InstrumentBrandModel.Model, BaseViewHolder>(R.layout.item_instrument_model, brands) {


    override fun convert(holder: BaseViewHolder, item: InstrumentBrandModel.Model) {
        // The drawable is set in both branches, so a reused view cannot keep the selected shape
        // from an earlier item.
        if (item.isSelected) {
            holder.setBackgroundResource(R.id.tvModel, R.drawable.shape_instrument_model_click)
        } else {
            holder.setBackgroundResource(R.id.tvModel, R.drawable.shape_instrument_model)
        }
        holder.setText(R.id.tvModel, item.name)
    }

}
