/*
 * Lists member roles with a check mark on each row, loading further pages through LoadMoreModule.
 * Rows with id 0 use the _user layout and get a dimmer text color while their name is empty or
 * still equals roleHint; other rows use the plain layout. In both layouts, isCreated outranks
 * isSelected when choosing the check icon.
 */
package com.uu.main.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.RoleItemModel
import com.uu.common.extension.getAppColor
import com.uu.main.R

import java.util.ArrayList

/**
 * 成员规则
 */
class MemberRuleAdapter(tagList: ArrayList<RoleItemModel>): BaseDelegateMultiAdapter<RoleItemModel, BaseViewHolder>(
    tagList), LoadMoreModule {
    /**
     * Compared against each new role's name; set it before the rows are bound, since changing it
     * does not rebind them.
     */
    var roleHint: String? = null

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<RoleItemModel>() {
            override fun getItemType(data: List<RoleItemModel>, position: Int): Int {
                // An id of 0 marks a role created in this session, per the comment, and selects
                // item type 1.
                return if (data[position].id == 0L){//如果是本次创建的角色
                    1
                } else {
                    0
                }
            }
        })

        // These type numbers must match those returned by getItemType above and handled in
        // convert.
        getMultiTypeDelegate()?.addItemType(0, R.layout.item_brand_members_rule)?.addItemType(1, R.layout.item_brand_members_rule_user)
    }
    override fun convert(holder: BaseViewHolder, item: RoleItemModel) {
        when(holder.itemViewType){
            0-> {//已有角色
                holder.setText(R.id.tvRule, item.name)
                // isCreated is checked first, so a created role shows ic_check_no even when it is
                // also selected.
                if (item.isCreated) {
                    holder.setBackgroundResource(R.id.viewCheck, R.drawable.ic_check_no)
                } else if (item.isSelected) {
                    holder.setBackgroundResource(R.id.viewCheck, R.drawable.ic_checked)
                } else {
                    holder.setBackgroundResource(R.id.viewCheck, R.drawable.ic_check_normal)
                }
            }
            1-> {//本次创建角色
                holder.setText(R.id.tvRule, item.name)
                // isEmpty also covers a null name, so a null name takes the dim color too.
                if (TextUtils.isEmpty(item.name) || item.name == roleHint) {
                    holder.setTextColor(R.id.tvRule, getAppColor(R.color.c808080))
                } else {
                    holder.setTextColor(R.id.tvRule, getAppColor(R.color.cf1f1f1))
                }

                if (item.isCreated) {
                    holder.setBackgroundResource(R.id.viewCheck, R.drawable.ic_check_no)
                } else if (item.isSelected) {
                    holder.setBackgroundResource(R.id.viewCheck, R.drawable.ic_checked)
                } else {
                    holder.setBackgroundResource(R.id.viewCheck, R.drawable.ic_check_normal)
                }
            }
        }
    }
}
