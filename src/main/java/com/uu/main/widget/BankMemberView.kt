/*
 * Builds the band member grid. initData flattens a BandInfo's members and recruit slots into one
 * list of MemberAndInviteBean items tagged by type. For the builder it appends the invite and
 * reorder entries, then shows the list through BandMemberViewAdapter in a four-column grid. The
 * first call sets up the RecyclerView, adapter and click listener once, and later calls only
 * replace the list. Member taps go to WorkUtils.goPersonOrBandInfo, while add-member and recruit
 * taps go back to the caller's lambdas.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.uu.common.bean.BandInfo
import com.uu.common.bean.MemberAndInviteBean
import com.uu.main.R
import com.uu.main.utils.GridItemDecoration
import com.uu.main.utils.WorkUtils

import kotlinx.android.synthetic.main.layout_brank_member.view.*

/**
 * des：乐队部分：乐队成员
 */
class BankMemberView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    companion object {
        const val TAG = "BankMemberView"
    }

    private val mAdapter by lazy {
        BandMemberViewAdapter()
    }

    // Shared backing list that every initData call with members clears, refills and hands to the
    // adapter.
    private val dataList by lazy {
        ArrayList<MemberAndInviteBean>()
    }

    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_brank_member, this, true
        )
    }

    fun initData(
        builder: Boolean,
        bandInfo: BandInfo,
        addMemberClick: (Boolean) -> Unit,
        recruitClick: (MemberAndInviteBean) -> Unit
    ) {
        val recruitInfoList = bandInfo.recruitInfo
        val memberList = bandInfo.band_member
        // Returning here leaves dataList and the adapter untouched, so an earlier call's items
        // stay shown, even when the band has recruit slots.
        if (memberList.isNullOrEmpty()) {
            //没有任何数据需要显示
            return
        }
        val realList = ArrayList<MemberAndInviteBean>()
        // Members come first as type 0, then recruit slots as type 1, then types 2 and 3; for
        // example 3 members, 2 slots and builder true give 7 items, two rows of four.
        memberList.forEach {
            val itemData = MemberAndInviteBean()
            itemData.type = 0
            itemData.author_head_url = it.author_head_url
            itemData.id = it.id
            itemData.author_name = it.author_name
            itemData.fans = it.fans
            itemData.role_str = it.role_str
            realList.add(itemData)
        }
        recruitInfoList?.forEach {
            val itemData = MemberAndInviteBean()
            itemData.roleName = it.roleName
            itemData.roleId = it.roleId
            itemData.txt = it.txt
            itemData.isApply = it.isApply
            itemData.type = 1
            realList.add(itemData)
        }
        // This reads the member count from the current call's member list.
        if (builder && memberList.size < 20) {
            //自己作品 并且乐队人数小于20人 需要添加 邀请成员和 调整顺序
            val inviteData = MemberAndInviteBean()
            inviteData.type = 2
            realList.add(inviteData)

            val removeData = MemberAndInviteBean()
            removeData.type = 3
            realList.add(removeData)
        }
        dataList.clear()
        dataList.addAll(realList)
        // A null adapter marks the first call, so the layout manager, decoration and listener are
        // set only once, and the count check stops a second GridItemDecoration from being added.
        if (member_rv.adapter == null) {
            member_rv.layoutManager = GridLayoutManager(context, 4)
            if (member_rv.itemDecorationCount <= 0) {
                member_rv.addItemDecoration(GridItemDecoration())
            }
            member_rv.isFocusableInTouchMode = false
            member_rv.requestFocus()
            mAdapter.setList(dataList)
            member_rv.adapter = mAdapter
            mAdapter.mMemberListener = object : BandMemberViewAdapter.IAddMember {
                override fun onAddMember(inviteMember: Boolean) {
                    addMemberClick(inviteMember)
                }

                override fun onRecruitClick(item: MemberAndInviteBean) {
                    //招募
                    recruitClick(item)
                }

                override fun onUserClick(item: MemberAndInviteBean) {
                    //个人点击
                    WorkUtils.goPersonOrBandInfo(item.id)
                }

            }
        } else {
            mAdapter.setList(dataList)
        }
    }
}
