/*
 * Binds a list of city strings to rows and reports a tapped non-empty city through the optional
 * listener, so taps do nothing until a listener is set.
 */
package com.uu.main.setting

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.main.R

class CityAdapter(dataList: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_city, dataList) {

    var listener: IClickListener? = null

    interface IClickListener {
        fun onClick(city: String)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.city_tv, item)
        holder.itemView.setOnClickListener {
            // Empty entries are still shown but are never reported as a choice.
            if (TextUtils.isEmpty(item)) {
                return@setOnClickListener
            }
            listener?.onClick(item)
        }
    }

}
