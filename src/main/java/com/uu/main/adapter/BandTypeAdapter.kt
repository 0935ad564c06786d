/*
 * Shows band type options. A selected item gets the highlight text color and a visible check mark,
 * and any other item gets the plain color and no check, so a recycled row is fully reset.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.BandAddTypeModel
import com.uu.main.R

class BandTypeAdapter(datas: ArrayList<BandAddTypeModel>) :
    BaseQuickAdapter<BandAddTypeModel, BaseViewHolder>(R.layout.item_band_add_type, datas) {

    var selectPos = 0

    override fun convert(helper: BaseViewHolder, item: BandAddTypeModel) {
        val colorId = if (item.isSelected) R.color.cE7CC84 else R.color.cf1f1f1

        helper.setText(R.id.tvType, item.txt)
            .setTextColorRes(R.id.tvType, colorId)
            .setGone(R.id.check, !item.isSelected)
    }
}
