/*
 * Binds band members to one row layout and supports paging through LoadMoreModule. isShowManager
 * switches every row between a manage mode with check marks and a browse mode. convert reads it
 * only at bind time, so rows show a change only after they rebind.
 */
package com.uu.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.BandMemberModel
import com.uu.common.extension.dp2px
import com.uu.common.extension.numConvert
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class BandMembersAdapter(tagList: ArrayList<BandMemberModel>) :
    BaseQuickAdapter<BandMemberModel, BaseViewHolder>(R.layout.item_band_members, tagList),
    LoadMoreModule {

    var selectPos = 0
    var isShowManager = false

    override fun convert(helper: BaseViewHolder, item: BandMemberModel) {
        val fans = String.format(
            context.getString(R.string.tv_fans_num_input),
            numConvert(item.fans)
        )
        helper.setText(R.id.tvName, item.author_name).setText(R.id.tvFans, fans)

        // A null or empty role list hides the role label. Otherwise the role names are joined with
        // slashes with no trailing slash; for example, roles named A and B give "A/B".
        val roles = item.role
        if (roles.isNullOrEmpty()) {
            helper.setGone(R.id.tvRole, true)
        } else {
            helper.setGone(R.id.tvRole, false)
            val sbRoles = StringBuilder()
            val count = roles.size

            roles.forEachIndexed { index, role ->
                sbRoles.append(role.name)
                if (index < count - 1) sbRoles.append("/")
            }

            helper.setText(R.id.tvRole, sbRoles)
        }

        helper.getView<ImageView>(R.id.ivHeader)
            .run {
                ImageUtils.loadHeadImage(
                    this,
                    item.author_head_url,
                    dp2px(40f),
                    dp2px(40f)
                )
            }

        // The next arrow is gone in manage mode and shown otherwise.
        helper.setGone(R.id.next, isShowManager)
        if (isShowManager) {
            val layoutPosition = helper.layoutPosition
            // The first row never gets a check box in manage mode. Returning here also skips
            // setting the selection drawable for that row.
            if (layoutPosition == 0) {
                helper.setGone(R.id.viewCheck, true)
                return
            }
            helper.setGone(R.id.viewCheck, false)
            if (item.isSelected) {
                helper.setBackgroundResource(R.id.viewCheck, R.drawable.ic_checked)
            } else {
                helper.setBackgroundResource(R.id.viewCheck, R.drawable.ic_check_normal)
            }
        } else {
            // Outside manage mode the role tip appears only on the first row.
            helper.setGone(R.id.tvRoleTip, helper.layoutPosition != 0)
            helper.setGone(R.id.viewCheck, true)
        }
    }
}
