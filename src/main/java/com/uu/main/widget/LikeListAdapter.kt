/*
 * Binds each item, a head-image string, to the header image of one row of the like list; the
 * adapter keeps no state of its own.
 */
package com.uu.main.widget

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.utils.ImageUtils
import com.uu.main.R

/**
 * 点赞列表适配器
 */
class LikeListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_like_list) {
    override fun convert(holder: BaseViewHolder, item: String) {
        ImageUtils.loadHeadImage(holder.getView<ImageView>(R.id.header_iv), item)
    }
}
