/*
 * Shows group members as checkable rows for choosing whom to remove. Each row's check state lives
 * in item.select, so it survives rebinding. Tapping the row flips that state, while tapping the
 * avatar or the nickname opens that member's profile instead.
 */
package com.uu.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.utils.ImageUtils
import com.uu.main.R
import com.uu.main.bean.IMRemoveBean
import com.uu.main.utils.WorkUtils

class GroupRemoveAdapter(dataList: ArrayList<IMRemoveBean>?) : BaseQuickAdapter<IMRemoveBean, BaseViewHolder>(R.layout.item_im_group_remove, dataList), LoadMoreModule {

    var listener: IClickRemoveListener? = null

    interface IClickRemoveListener {
        fun onClick()
    }

    override fun convert(holder: BaseViewHolder, item: IMRemoveBean) {
        // The icon is set as the view background and is chosen from item.select on every bind.
        if (item.select) {
            holder.setBackgroundResource(R.id.select_iv, R.drawable.ic_checked)
        } else {
            holder.setBackgroundResource(R.id.select_iv, R.drawable.ic_check_normal)
        }

        // info may be null, in which case the avatar loader and the name text both receive null.
        ImageUtils.loadImageRound(holder.getView(R.id.head_iv), item.info?.faceUrl)
        holder.setText(R.id.nick_name_tv, item.info?.nickName)

        holder.itemView.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The icon is set here at once, and then notifyItemChanged rebinds the row through
                // convert, which sets it again from the same flag.
                item.select = !item.select
                if (item.select) {
                    holder.setBackgroundResource(R.id.select_iv, R.drawable.ic_checked)
                } else{
                    holder.setBackgroundResource(R.id.select_iv, R.drawable.ic_check_normal)
                }
                notifyItemChanged(holder.adapterPosition)
            }
        })

        holder.getView<TextView>(R.id.nick_name_tv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                try {
                    // A null info or userID gives 0 as the id; a non-numeric userID throws, and
                    // the click then does nothing.
                    val memberId = item.info?.userID?.toLong() ?: 0
                    WorkUtils.goPersonOrBandInfo(memberId)
                } catch (e: Exception) {
                }
            }
        })

        // A tap on the avatar does the same as a tap on the nickname.
        holder.getView<ImageView>(R.id.head_iv).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                try {
                    val memberId = item.info?.userID?.toLong() ?: 0
                    WorkUtils.goPersonOrBandInfo(memberId)
                } catch (e: Exception) {
                }
            }
        })
    }

}
