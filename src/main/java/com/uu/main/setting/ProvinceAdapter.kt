/*
 * Binds provinces into rows that show the name and, only when the province has cities, a more
 * arrow. A tap reports to the optional listener whether to go on to cities, plus the province name
 * and its city list.
 */
package com.uu.main.setting

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.Province
import com.uu.main.R

class ProvinceAdapter(dataList: ArrayList<Province>) :
    BaseQuickAdapter<Province, BaseViewHolder>(R.layout.item_province, dataList) {
    var listener: IClickListener? = null

    override fun convert(holder: BaseViewHolder, item: Province) {
        holder.setText(R.id.province_tv, item.name)
        if (item.cityList == null || item.cityList!!.isEmpty()) {
            holder.setGone(R.id.more_iv, true)
        } else {
            holder.setGone(R.id.more_iv, false)
        }

        holder.itemView.setOnClickListener {
            // Rows with a null or empty name ignore taps; a null cityList is sent as an empty
            // list.
            if (TextUtils.isEmpty(item.name)) return@setOnClickListener
            listener?.onClick(
                !(item.cityList == null || item.cityList!!.isEmpty()),
                item.name!!,
                item.cityList ?: emptyList()
            )
        }
    }


    interface IClickListener {
        fun onClick(goCity: Boolean, province: String, cityList: List<String>)
    }
}
