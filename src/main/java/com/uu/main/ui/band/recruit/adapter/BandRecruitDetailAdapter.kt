/*
 * Lists a band's recruit entries with load-more paging, each row showing "招募: " plus the role name
 * and the description in an ExpandTextViewLayout. An edit button on every row is shown or hidden
 * together by one adapter-wide flag and reports taps through the child-click listener.
 */
package com.uu.main.ui.band.recruit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.BandRecruitDetailModel
import com.uu.main.R
import com.uu.main.ui.band.recruit.widget.ExpandTextViewLayout

class BandRecruitDetailAdapter(tagList: ArrayList<BandRecruitDetailModel.BandRecruitDetail>) :
    BaseQuickAdapter<BandRecruitDetailModel.BandRecruitDetail, BaseViewHolder>(
        R.layout.item_band_recruit_detail, tagList
    ),
    LoadMoreModule {

    /**
     * Applies to all rows but is read only in convert, so rows already on screen change after they
     * are rebound.
     */
    var isShowEdit = false

    init {
        addChildClickViewIds(R.id.edit)
    }

    override fun convert(holder: BaseViewHolder, item: BandRecruitDetailModel.BandRecruitDetail) {
        holder.setText(R.id.tvRecruit, String.format("招募: %s", item.roleName))
        holder.getView<ExpandTextViewLayout>(R.id.expand_text).setContent(true, item.txt)
        // setVisible switches between visible and invisible, so a hidden edit button still keeps
        // its space.
        holder.setVisible(R.id.edit, isShowEdit)
    }

}
