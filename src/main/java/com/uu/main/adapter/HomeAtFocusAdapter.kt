/*
 * Shows users as rows whose layout depends on each item's selected flag. Unselected items use the
 * plain user layout and selected ones use the selected-user layout. Both layouts show the name and
 * the avatar.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.RelateFansBean
import com.uu.common.extension.dp2px
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class HomeAtFocusAdapter : BaseDelegateMultiAdapter<RelateFansBean, BaseViewHolder>(), LoadMoreModule {
    init {
        setMultiTypeDelegate(
            object : BaseMultiTypeDelegate<RelateFansBean>() {
                override fun getItemType(data: List<RelateFansBean>, position: Int): Int {
                    // The type is read from the data at bind time, so flipping selected changes
                    // the layout only after the row is notified.
                    return when (data[position].selected) {
                        false -> 0
                        else -> 1
                    }
                }
            }
        )
        getMultiTypeDelegate()?.addItemType(0, R.layout.item_home_user)?.addItemType(1, R.layout.item_home_select_user)
    }

    override fun convert(holder: BaseViewHolder, item: RelateFansBean) {
        holder.setText(R.id.user_name_tv, item.author_name)
        when (holder.itemViewType) {
            0 -> {
                ImageUtils.loadHeadImage(holder.getView(R.id.header_iv), item.author_head_url)
            }
            else -> {
                // Selected rows load the avatar at 44 dp by 44 dp, while unselected rows call the
                // loader without a size.
                ImageUtils.loadHeadImage(holder.getView(R.id.header_iv), item.author_head_url, dp2px(44f), dp2px(44f))
            }
        }
    }
}
