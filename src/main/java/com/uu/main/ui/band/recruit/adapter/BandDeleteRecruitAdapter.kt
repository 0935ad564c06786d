/*
 * Lists recruit entries with a check mark for choosing which to delete, and supports load-more
 * paging through LoadMoreModule. Each row shows "招募: " plus the role name, the description in an
 * ExpandTextViewLayout, and a check icon drawn from the item's isSelected flag.
 */
package com.uu.main.ui.band.recruit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.BandRecruitDetailModel
import com.uu.main.R
import com.uu.main.ui.band.recruit.widget.ExpandTextViewLayout

class BandDeleteRecruitAdapter(tagList: ArrayList<BandRecruitDetailModel.BandRecruitDetail>) :
    BaseQuickAdapter<BandRecruitDetailModel.BandRecruitDetail, BaseViewHolder>(
        R.layout.item_band_delete_recruit, tagList
    ),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BandRecruitDetailModel.BandRecruitDetail) {
        holder.setText(R.id.tvRecruit, String.format("招募: %s", item.roleName))
        // Passes the negated selection flag as the first argument, while BandRecruitDetailAdapter
        // always passes true.
        holder.getView<ExpandTextViewLayout>(R.id.expand_text).setContent(!item.isSelected, item.txt)
        // The icon follows isSelected only at bind time, so a changed flag shows after the row is
        // rebound.
        if (item.isSelected) {
            holder.setBackgroundResource(R.id.check, R.drawable.ic_checked)
        } else {
            holder.setBackgroundResource(R.id.check, R.drawable.ic_check_normal)
        }
    }
}
