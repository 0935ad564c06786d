/*
 * Draws a ruler of volume ticks, one per Int item, showing either a short or a long tick in each
 * row.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.main.R

class VolumeTickAdapter(datas: ArrayList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_volume_tick, datas) {


    override fun convert(holder: BaseViewHolder, item: Int) {
        setTickVisibility(holder, item)
    }

    protected fun setTickVisibility(holder: BaseViewHolder, item: Int) {
        // A value of -1 hides both tick views, so that row is left as a blank spacer.
        if (item == -1) {
            holder.setVisible(R.id.tickShort, false)
            holder.setVisible(R.id.tickLong, false)
            return
        }
        // Every multiple of five gets the long tick; for example 0, 5 and 10 are long and 3 is
        // short.
        var isLong = item % 5 == 0
        holder.setVisible(R.id.tickShort, !isLong)
        holder.setVisible(R.id.tickLong, isLong)
    }
}
