/*
 * Lists recruit entries being added, one row per role with its description. The role and
 * description rows report taps through the adapter's child-click listener. A description still
 * equal to the add prompt string is drawn in a different color from entered text.
 */
package com.uu.main.ui.band.recruit.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.BandRecruitDetailModel
import com.uu.common.extension.getAppColor
import com.uu.main.R

class AddRecruitAdapter(bandinfo: ArrayList<BandRecruitDetailModel.BandRecruitDetail>) :
    BaseQuickAdapter<BandRecruitDetailModel.BandRecruitDetail, BaseViewHolder>(
        R.layout.item_band_add_recruit,
        bandinfo
    ) {

    init {
        // Taps on these two views go to the child-click listener rather than the item-click
        // listener.
        addChildClickViewIds(R.id.roleLayout, R.id.roleDesLayout)
    }

    override fun convert(holder: BaseViewHolder, item: BandRecruitDetailModel.BandRecruitDetail) {
        holder.setText(R.id.tvRole, item.roleName)
        holder.setText(R.id.tvRoleDes, item.txt)
        val textView = holder.getView<TextView>(R.id.tvRoleDes)
        textView.text = item.txt
        // Text equal to recruit_add_des is the unfilled prompt and gets c666666; e.g. any entered
        // description gets cf1f1f1.
        if (item.txt == context.getString(R.string.recruit_add_des)) {
            textView.setTextColor(getAppColor(R.color.c666666))
        } else {
            textView.setTextColor(getAppColor(R.color.cf1f1f1))
        }
    }
}
