/*
 * Shows the names of built-in short-video filters in a row, enlarging and recoloring the one at
 * selectedPos.
 */
package com.uu.main.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter
import com.uu.common.extension.getAppColor
import com.uu.main.R

class MultipleFilterItemAdapter(filters: MutableList<PLBuiltinFilter>) :
    BaseQuickAdapter<PLBuiltinFilter, BaseViewHolder>(
        R.layout.item_multiple_filter, filters
    ) {
    //当前选中的位置
    var selectedPos: Int = 0
    override fun convert(holder: BaseViewHolder, item: PLBuiltinFilter) {

        val layoutPosition = holder.layoutPosition
        // Compares the holder's layout position, so selectedPos must be changed and the items
        // notified for the highlight to move.
        val isSelect = layoutPosition == selectedPos
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val textColor: Int
        if (isSelect) {
            // Selected text animates to 1.2 times its size over 300 ms; others animate back to 1,
            // so a rebound item loses the enlargement.
            tvTime.animate().scaleY(1.2f).scaleX(1.2f).setDuration(300).start()
            textColor = getAppColor(R.color.cE7CC84)
        } else {
            tvTime.animate().scaleY(1f).scaleX(1f).setDuration(300).start()
            textColor = getAppColor(R.color.cf1f1f1)
        }
        tvTime.text = item.name
        tvTime.setTextColor(textColor)
    }
}
