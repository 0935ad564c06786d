/*
 * Shows a list of band roles as rows with a check mark. The role with id 0 uses its own row layout
 * and every other role uses the standard one. A delegate maps each item to view type 1 or 0 by its
 * id, and init binds those two types to their layouts. convert then fills each row according to
 * its type. Type-1 rows also grey out their name when it is empty or equals roleNetHint, which
 * callers set before the rows are bound.
 */
package com.uu.main.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.BandRole
import com.uu.common.extension.getAppColor
import com.uu.main.R

/**
 * 成员权限列表  role id = 0 使用类型 1 的布局
 */
class MyMemberRuleAdapter(tagList: ArrayList<BandRole>) :
    BaseDelegateMultiAdapter<BandRole, BaseViewHolder>(tagList),
    LoadMoreModule {
    /**
     * Name that a type-1 row compares against. When it is null, every non-empty name counts as
     * different and gets the light colour.
     */
    var roleNetHint: String? = null

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<BandRole>() {
            override fun getItemType(data: List<BandRole>, position: Int): Int {
                // Only id 0L gets type 1. For example, ids 0, 5 and 7 give types 1, 0 and 0.
                return if (data[position].id == 0L) {
                    1
                } else {
                    0
                }
            }
        })
        // The numbers registered here must match the ones getItemType returns, so these layouts
        // pair with the delegate set just above.
        getMultiTypeDelegate()?.addItemType(0, R.layout.item_brand_members_rule)?.addItemType(1, R.layout.item_brand_members_rule_user)
    }

    override fun convert(holder: BaseViewHolder, item: BandRole) {
        when (holder.itemViewType) {
            0 -> {
                holder.setText(R.id.tvRule, item.name)
                    .run {
                        if (item.isSelected) {
                            this.setBackgroundResource(R.id.viewCheck, R.drawable.ic_checked)
                        } else {
                            this.setBackgroundResource(R.id.viewCheck, R.drawable.ic_check_normal)
                        }
                    }
            }
            1 -> {
                holder.setText(R.id.tvRule, item.name)
                    .run {
                        // An empty name, or one equal to roleNetHint, takes the grey c808080. Any
                        // other name takes cf1f1f1.
                        if (!TextUtils.isEmpty(item.name) && item.name != roleNetHint) {
                            this.setTextColor(R.id.tvRule, getAppColor(R.color.cf1f1f1))
                        } else {
                            this.setTextColor(R.id.tvRule, getAppColor(R.color.c808080))
                        }
                    }
                    .run {
                        if (item.isSelected) {
                            this.setBackgroundResource(R.id.viewCheck, R.drawable.ic_checked)
                        } else {
                            this.setBackgroundResource(R.id.viewCheck, R.drawable.ic_check_normal)
                        }
                    }
            }
        }
    }
}
