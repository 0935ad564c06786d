/*
 * Lists band members for a manager change and picks one of two row layouts per item. Type 1 is for
 * members whose is_manager flag is set, and type 0 is for everyone else. Both rows show an avatar
 * and a name. Type 0 rows show a checked or unchecked box from isSelected, and type 1 rows show a
 * fixed tip text instead.
 */
package com.uu.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.BandChangeManagerModel
import com.uu.common.bean.BandChangeManagerModel.ManagerModel
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class BandChangeAdapter(datas: ArrayList<BandChangeManagerModel.ManagerModel>) : BaseDelegateMultiAdapter<ManagerModel, BaseViewHolder>(datas) {

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ManagerModel>() {
            override fun getItemType(data: List<ManagerModel>, position: Int): Int {
                // For example, a member with is_manager true gets type 1 and the other-manager
                // layout.
                return if (data[position].is_manager) 1 else 0
            }

        })

        // The type ids here must match the 0 and 1 returned by getItemType, or a row would have no
        // layout.
        getMultiTypeDelegate()?.addItemType(0, R.layout.item_band_change_manager)
            ?.addItemType(1, R.layout.item_band_change_manager_other_manager)
    }

    override fun convert(holder: BaseViewHolder, item: ManagerModel) {
        val ivHeader = holder.getView<ImageView>(R.id.ivHeader)
        ImageUtils.loadHeadImage(ivHeader,item.author_head_url)
        holder.setText(R.id.tvName,item.author_name)
        // Branches on the view type instead of re-reading is_manager. Only type 0 layouts have a
        // check view, and only type 1 layouts have the tip.
        if(holder.itemViewType == 0){
            val resId = if(item.isSelected) R.drawable.ic_checked else R.drawable.ic_check_normal
            holder.setBackgroundResource(R.id.viewCheck,resId)
        } else {
            holder.setText(R.id.tvTip,"已是其他乐队管理员")
        }
    }
}
