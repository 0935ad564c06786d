/*
 * Binds each candidate in a load-more list. A row shows a name, a formatted fan count, an optional
 * role label, a 40dp avatar, and a check view whose background has one of three states.
 */
package com.uu.main.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.FansItemModel
import com.uu.common.extension.dp2px
import com.uu.common.extension.logE
import com.uu.common.extension.numConvert
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class AddBandMembersAdapter(tagList: ArrayList<FansItemModel>) :
    BaseQuickAdapter<FansItemModel, BaseViewHolder>(
        R.layout.item_brand_add_members,
        tagList
    ),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: FansItemModel) {
        val fans = numConvert(item.fansnum)
        holder.setText(R.id.tvName, item.author_name)
            .setText(R.id.tvFans, String.format(context.getString(R.string.tv_fans_num_input), fans))

        // A null or empty role hides the label. Otherwise the label is shown again, which matters
        // for recycled rows.
        if (TextUtils.isEmpty(item.role)) {
            holder.setGone(R.id.tvRule, true)
        } else {
            holder.setGone(R.id.tvRule, false).setText(R.id.tvRule, item.role)
        }

        ImageUtils.loadHeadImage(holder.getView(R.id.ivHeader),item.author_head_url,dp2px(40f),dp2px(40f))
        // is_member wins over isSelected. For example, is_member true and isSelected true shows
        // ic_select_members. Every branch sets a background, so a recycled row never keeps an old
        // state.
        if(item.is_member){
            logE("更新成员列表....")
            holder.setBackgroundResource(R.id.viewCheck,R.drawable.ic_select_members)
        } else if(item.isSelected) {
            holder.setBackgroundResource(R.id.viewCheck,R.drawable.ic_checked)
        } else {
            holder.setBackgroundResource(R.id.viewCheck,R.drawable.ic_check_normal)
        }


    }
}
