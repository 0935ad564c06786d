/*
 * Binds FrameIndicatorBean items to indicator tabs in a BaseQuickAdapter list. Each tab shows the
 * item's name and is styled by the bean's selected flag: highlight color and a visible underline
 * when selected, grey text and a hidden underline otherwise. A tap reports the tab's adapter
 * position to onClick. The adapter never changes selected itself, so the caller must update the
 * beans and refresh the list.
 */
package com.uu.main.widget

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.getAppColor
import com.uu.main.R
import com.uu.main.bean.FrameIndicatorBean
import java.util.ArrayList

class IndicatorAdapter(
    arr: ArrayList<FrameIndicatorBean>,
    var onClick: (Int) -> Unit
) :
    BaseQuickAdapter<FrameIndicatorBean, BaseViewHolder>(R.layout.item_indicators, arr) {
    override fun convert(holder: BaseViewHolder, item: FrameIndicatorBean) {
        holder.getView<TextView>(R.id.textView).let {
            it.text = item.name
            if (item.selected) {
                it.setTextColor(getAppColor(R.color.color_E7CC84))
                holder.getView<View>(R.id.bottomView).visibility = View.VISIBLE
            } else {
                it.setTextColor(getAppColor(R.color.c666666))
                // INVISIBLE rather than GONE keeps the underline's space, so a tab's height stays
                // the same when selection moves.
                holder.getView<View>(R.id.bottomView).visibility = View.INVISIBLE
            }
        }

        // Set again on each bind, replacing the listener from the holder's previous item.
        holder.getView<View>(R.id.root).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Read at tap time, so it reflects the holder's current position after inserts or
                // removals. It can be NO_POSITION (-1) while the holder is detached.
                onClick.invoke(holder.adapterPosition)

            }
        })
    }
}
