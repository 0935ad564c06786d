/*
 * Binds each LocationItem to a row of a tag list, showing its name and styling it by its
 * isSelected flag. Selected rows get highlighted text, a filled background and a visible selection
 * marker, and all others get plain text on a transparent background.
 */
package com.uu.main.ui.band.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.LocationItem
import com.uu.common.extension.getAppColor
import com.uu.main.R

class SecondTagSearchAdapter(data: ArrayList<LocationItem>) : BaseQuickAdapter<LocationItem, BaseViewHolder>(
    R.layout.item_band_second_tag_search, data) {

    /**
     * Set here only when a selected row is bound, so it holds the position of the last selected
     * row drawn; it starts at 0.
     */
    var selectPos = 0

    override fun convert(holder: BaseViewHolder, item: LocationItem) {
        holder.setText(R.id.tvSearchTag, item.name)

        if (item.isSelected) {
            selectPos = holder.layoutPosition
            holder.setTextColorRes(R.id.tvSearchTag, R.color.cE7CC84)
            holder.itemView.setBackgroundColor(getAppColor(R.color.c181818))
        } else {
            holder.setTextColorRes(R.id.tvSearchTag, R.color.cffffff)
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        holder.setVisible(R.id.viewSelected, item.isSelected)
    }

}
