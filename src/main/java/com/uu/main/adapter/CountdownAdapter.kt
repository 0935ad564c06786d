/*
 * Shows the countdown choices for camera setup. The row whose position equals selectedPos is
 * highlighted with a circle and an accent text color.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.extension.getAppColor
import com.uu.main.R

/**
 * Description: 拍摄配置-倒计时
 */
class CountdownAdapter(countdowns: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.view_camera_countdown,
    countdowns
) {

    interface OnCountdownClickListener {
        fun onCountdownClick(delay: Int)
    }

    var onCountdownClickListener: OnCountdownClickListener? = null
    /**
     * Starts at the second row. convert reads it only at bind time, so a new value shows only
     * after the rows rebind.
     */
    var selectedPos = 1

    override fun convert(holder: BaseViewHolder, item: String) {
        val isSelected = holder.layoutPosition == selectedPos

        holder.setVisible(R.id.viewCircle, isSelected)
        val color = if (isSelected) getAppColor(R.color.cE7CC84) else getAppColor(R.color.c666666)
        holder.setText(R.id.tvTime, item)
            .setTextColor(R.id.tvTime, color)
    }
}
