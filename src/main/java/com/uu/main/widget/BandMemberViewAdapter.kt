/*
 * Binds a band's member list, in which each `MemberAndInviteBean.type` picks the row layout. Type
 * 0 is a member with avatar, name and first role. Type 1 is a recruiting slot. Types 2 and 3 share
 * the add-member layout and differ only in tip text and the flag passed to `onAddMember`. The row
 * at adapter position 0 is drawn as the founder, with a badge and a gold border. Every row click
 * goes through `mMemberListener`; with no listener set, clicks do nothing.
 */
package com.uu.main.widget

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.MemberAndInviteBean
import com.uu.common.extension.getAppColor
import com.uu.common.extension.getStrings
import com.uu.main.R

class BandMemberViewAdapter : BaseDelegateMultiAdapter<MemberAndInviteBean, BaseViewHolder>() {
    init {
        setMultiTypeDelegate(object :
            BaseMultiTypeDelegate<MemberAndInviteBean>() {
            override fun getItemType(data: List<MemberAndInviteBean>, position: Int): Int {
                // The layout is chosen from the item's own `type` field; `convert` binds nothing
                // for types other than 0 to 3.
                return data[position].type
            }
        })
        getMultiTypeDelegate()?.addItemType(0, R.layout.item_band_member)
        getMultiTypeDelegate()?.addItemType(1, R.layout.item_recruit_member)
        getMultiTypeDelegate()?.addItemType(2, R.layout.item_add_member)
        getMultiTypeDelegate()?.addItemType(3, R.layout.item_add_member)
    }

    /**
     * Receives all row clicks: members, recruiting slots and both add-member variants.
     */
    var mMemberListener: IAddMember? = null

    interface IAddMember {
        fun onAddMember(inviteMember: Boolean)

        fun onUserClick(item: MemberAndInviteBean)

        fun onRecruitClick(item: MemberAndInviteBean)
    }

    /**
     * Returns the text before the first "/" or null for null or empty input. For example,
     * "guitar/vocal" gives "guitar", while "/vocal" gives "", which `handleCommon` then hides like
     * null.
     */
    private fun fetchFirstRole(roleStr: String?): String? {
        if (TextUtils.isEmpty(roleStr)) {
            return null
        }
        val roles = roleStr?.split("/")
        if (roles?.isEmpty() == true) {
            return null
        }
        return roles?.get(0)
    }

    /**
     * 头像 名字 角色
     */
    private fun handleCommon(holder: BaseViewHolder, b: MemberAndInviteBean) {
        val headIv = holder.getView<RoundedImageView>(R.id.head_iv)
        Glide.with(context).load(b.author_head_url).into(headIv)
        // Shows only the first role of the slash-separated role string.
        val role = fetchFirstRole(b.role_str)
        // Both branches set visibility, because recycled holders would otherwise keep the previous
        // row's state.
        if (TextUtils.isEmpty(role)) {
            holder.setGone(R.id.role_tv, true)
        } else {
            holder.setGone(R.id.role_tv, false)
            holder.setText(R.id.role_tv, role)
        }
        holder.setText(R.id.name_tv, b.author_name)
        //第一个为创始人
        holder.setGone(R.id.builder_iv, holder.adapterPosition != 0)

        // The border is reset to transparent for other positions, so a recycled founder holder
        // does not keep the gold border.
        if (holder.adapterPosition == 0) {
            headIv.borderColor = getAppColor(R.color.color_E7CC84)
        } else {
            headIv.borderColor = getAppColor(android.R.color.transparent)
        }
        // The listener is replaced on each bind, so it always reports the item currently shown in
        // the row.
        holder.itemView.setOnClickListener(object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                mMemberListener?.onUserClick(b)
            }
        })
    }

    private fun handleRecruitMember(holder:BaseViewHolder,b: MemberAndInviteBean) {
        holder.setText(R.id.role_tv,b.roleName)
        holder.itemView.setOnClickListener(object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                mMemberListener?.onRecruitClick(b)
            }
        })
    }

    /**
     * True comes from type 2 and false from type 3; the same flag chooses the tip text and goes to
     * `onAddMember`.
     */
    private fun handleAddMember(inviteMember: Boolean, holder: BaseViewHolder) {
        if (inviteMember) {
            holder.setText(R.id.tips_tv, getStrings(R.string.add_group_member2))
        } else {
            holder.setText(R.id.tips_tv, getStrings(R.string.fetch_member))
        }
        holder.itemView.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mMemberListener?.onAddMember(inviteMember)
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: MemberAndInviteBean) {
        when (holder.itemViewType) {
            0 -> {
                handleCommon(holder, item)
            }
            1 -> {
                handleRecruitMember(holder,item)
            }
            2 -> {
                handleAddMember(true, holder)
            }

            3 -> {
                handleAddMember(false, holder)
            }
            else -> {

            }
        }
    }
}
