/*
 * Shows each product as a row with its icon and a name/model label, drawn in one fixed text colour
 * on a fixed background drawable.
 */
package com.uu.main.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.Produce
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class InstrumentsAdapter : BaseQuickAdapter<Produce, BaseViewHolder> {

    constructor(tagList: ArrayList<Produce>) :
            super(R.layout.item_instruments, tagList) {
    }

    override fun convert(holder: BaseViewHolder, item: Produce) {
        // For a name "A" and a model "B", the label reads "A/B".
        holder.setText(R.id.tvInstrument, item.name + "/" + item.model)
                .setTextColor(R.id.tvInstrument, Color.parseColor("#E7CC84"))

        holder.itemView.setBackgroundResource(R.drawable.shape_publish_instrument_item_user)

        ImageUtils.loadImage(holder.getView(R.id.icon), item.icon)
    }

}
