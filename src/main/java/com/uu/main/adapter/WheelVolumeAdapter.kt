/*
 * Serves one string list both to a RecyclerView through BaseQuickAdapter and to the contrarywind
 * wheel picker through WheelAdapter. The count and lookup read datas directly, so both views use
 * the same contents.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.contrarywind.adapter.WheelAdapter
import com.uu.main.R

class WheelVolumeAdapter(val datas: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_wheel_volume, datas),
    WheelAdapter<String> {
    override fun getItemsCount(): Int {
        return datas.size
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvWheel, item)
    }

    /**
     * Returns -1 when the string, or a null, is not in the list.
     */
    override fun indexOf(o: String?): Int {
        return datas.indexOf(o)
    }
}
