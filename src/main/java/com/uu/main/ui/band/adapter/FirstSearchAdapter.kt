/*
 * Lists first-level search tags, building each label from the tag's name. The selected tag is
 * highlighted with a text colour, a darker row background and a visible marker, and selectPos
 * records its position when it is bound.
 */
package com.uu.main.ui.band.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.BandSquareModel
import com.uu.common.extension.getAppColor
import com.uu.main.R

class FirstSearchAdapter(data: ArrayList<BandSquareModel>) :
    BaseQuickAdapter<BandSquareModel, BaseViewHolder>(R.layout.item_band_tag_search, data) {

    var selectPos = 0
    override fun convert(holder: BaseViewHolder, item: BandSquareModel) {
        var first = ""
        // Only when parentPos is 1 does the label add the English name. If count is positive it
        // also adds a suffix, such as "（包含3项）" for count 3.
        if (item.parentPos == 1) {
            first = item.first.name + " " + item.first.name_en
            if (item.first.count > 0) {
                val count = "（包含%d项）".format(item.first.count)
                first = "$first $count"
            }
        } else {
            first = item.first.name.orEmpty()
        }
        holder.setText(R.id.tvSearchTag, first)
        if (item.first.isSelected) {
            selectPos = holder.layoutPosition
            holder.setTextColorRes(R.id.tvSearchTag, R.color.cE7CC84)
            holder.itemView.setBackgroundColor(getAppColor(R.color.c161616))
        } else {
            holder.setTextColorRes(R.id.tvSearchTag, R.color.cffffff)
            // 0 is a fully transparent colour, which clears the highlight on recycled rows.
            holder.itemView.setBackgroundColor(0)
        }
        holder.setVisible(R.id.viewSelected, item.first.isSelected)
    }
}
