/*
 * Shows group members as avatars with nicknames, optionally ending in a remove cell. When
 * showRemoveIcon is true, the last position is bound as the remove cell instead of a member, and
 * its click goes to listener. A click on a member opens that member's profile. Item types come
 * from the delegate set up in init.
 */
package com.uu.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.dp2px
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import com.uu.main.utils.WorkUtils

class GroupDetailAdapter(var showRemoveIcon: Boolean = false, dataList: ArrayList<V2TIMGroupMemberFullInfo>?) : BaseDelegateMultiAdapter<V2TIMGroupMemberFullInfo, BaseViewHolder>(dataList), LoadMoreModule {

    /**
     * For example, a 1080 px screen at density 3 gives (1080 - 735) / 5 + 147 = 216 px; the value
     * is computed once, when the first remove cell is bound.
     */
    private val removeCellWidth by lazy {
        (deviceWidth() - dp2px(245F)) / 5 + dp2px(49F)
    }

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<V2TIMGroupMemberFullInfo>() {
            override fun getItemType(data: List<V2TIMGroupMemberFullInfo>, position: Int): Int {
                return when {
                    // With the flag off, every row, including the last, is a member row.
                    !showRemoveIcon -> {
                        0
                    }
                    position == data.size - 1 -> {
                        1
                    }
                    else -> {
                        0
                    }
                }
            }
        })

        getMultiTypeDelegate()?.addItemType(0, R.layout.item_group_detail_common)?.addItemType(1, R.layout.item_group_detail_remove)
    }

    override fun convert(holder: BaseViewHolder, item: V2TIMGroupMemberFullInfo) {
        when (holder.itemViewType) {
            0 -> {
                ImageUtils.loadHeadImage(holder.getView(R.id.head_iv), item.faceUrl)

                holder.setText(R.id.nick_name_tv, item.nickName)

                holder.itemView.setOnClickListener(object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        try {
                            // A non-numeric userID makes toLong throw, and the catch leaves the
                            // click with no effect.
                            val memberId = item.userID.toLong()
                            WorkUtils.goPersonOrBandInfo(memberId)
                        } catch (e: Exception) {
                        }
                    }
                })

            }
            1 -> {
                // Only the remove cell gets a fixed width; member rows keep the width from their
                // layout.
                val layoutParams = holder.itemView.layoutParams
                layoutParams.width = removeCellWidth
                holder.itemView.layoutParams = layoutParams

                holder.itemView.setOnClickListener(object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        listener?.onClick()
                    }
                })
            }
        }
    }

    /**
     * Stays null until set, and while it is null a click on the remove cell does nothing.
     */
    var listener: IClickRemoveListener? = null

    interface IClickRemoveListener {
        fun onClick()
    }
}
