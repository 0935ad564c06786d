/*
 * Lists band members for invitation with load-more paging. Each row shows the name, a formatted
 * fan count, slash-joined roles, an avatar, and a button whose text and colour follow the invite
 * status. The button and the whole row are click targets, so the host decides what a tap does.
 */
package com.uu.main.adapter

import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.BandMemberModel
import com.uu.common.extension.getAppColor
import com.uu.common.extension.numConvert
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class InvitationBandMembersAdapter(tagList: ArrayList<BandMemberModel>) : BaseQuickAdapter<BandMemberModel, BaseViewHolder>(R.layout.item_invite_band_members, tagList), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.btn, R.id.memberRoot)
    }

    override fun convert(holder: BaseViewHolder, item: BandMemberModel) {
        holder.setText(R.id.tvName, item.author_name)
                .setText(R.id.tvFans, context.getString(R.string.tv_fans_num_input).format(numConvert(item.fans)))
        // A null or empty role list hides the role label completely instead of showing a blank
        // line.
        if (item.role.isNullOrEmpty()) {
            holder.setGone(R.id.tvRole, true)
        } else {
            holder.setGone(R.id.tvRole, false)
            val builder = StringBuilder()
            val roleCount = item.role?.size ?: 0
            item.role?.forEachIndexed { index, role ->
                builder.append(role.name)
                // The slash goes only between names, so roles "Guitar" and "Drums" give
                // "Guitar/Drums" with no trailing separator.
                if (index < roleCount - 1) {
                    builder.append("/")
                }
            }
            holder.setText(R.id.tvRole, builder)
        }
        ImageUtils.loadHeadImage(holder.getView(R.id.ivHeader), item.author_head_url)

        val button = holder.getView<Button>(R.id.btn)
        // Statuses 0, 1 and 2 each set fixed text in the same grey colour; any other value falls
        // to the last branch, which uses a different colour.
        when (item.status) {
            0 -> {
                //0等待同意
                button.text = "已邀请"
                button.setTextColor(getAppColor(R.color.c666666))
            }
            1 -> {
                //1同意
                button.text = "已同意"
                button.setTextColor(getAppColor(R.color.c666666))
            }
            2 -> {
                //2拒绝
                button.text = "已拒绝"
                button.setTextColor(getAppColor(R.color.c666666))
            }
            else -> {
                button.text = "重新邀请"
                button.setTextColor(getAppColor(R.color.cf1f1f1))
            }
        }
    }

}
