/*
 * Lists built-in filters by name, marking the row at selectedPos with a visible circle and a
 * highlight color and greying out the rest.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter
import com.uu.common.extension.getAppColor
import com.uu.main.R

/**
 * 视频滤镜列表適配器
 */
class FilterItemAdapter(filters: MutableList<PLBuiltinFilter>) : BaseQuickAdapter<PLBuiltinFilter, BaseViewHolder>(R.layout.item_filter , filters){

    /**
     * Starts at 0, so the first filter shows as selected; rows repaint only when they are rebound.
     */
    var selectedPos = 0

    override fun convert(holder: BaseViewHolder, item: PLBuiltinFilter) {

        val isSelected = holder.layoutPosition == selectedPos
        holder.setVisible(R.id.viewCircle, isSelected)
        val color =
            if(isSelected) getAppColor(R.color.cE7CC84)
            else getAppColor(R.color.c666666)
        holder.setText(R.id.tvTime, item.name)
            .setTextColor(R.id.tvTime, color)
    }
}
