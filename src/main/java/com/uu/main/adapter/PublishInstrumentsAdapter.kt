/*
 * Binds instrument rows to pick for a video being published. Each row shows the brand name and a
 * separator, then the model, the category, a rounded 43dp first picture and a check mark that
 * follows isSelected. LoadMoreModule adds paging.
 */
package com.uu.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.Produce
import com.uu.common.extension.dp2px
import com.uu.common.utils.ImageUtils
import com.uu.main.R

/**
 * 发布视频选取 乐器
 */
class PublishInstrumentsAdapter(tagList: ArrayList<Produce>) :
    BaseQuickAdapter<Produce, BaseViewHolder>(R.layout.item_publish_instrument, tagList),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Produce) {
        // The brand text carries its own trailing "  |  ", so a separator always follows the name,
        // even when the name is null.
        holder.setText(R.id.tvBrand, "${item.name}  |  ")
            .setText(R.id.tvModel, item.model)
            .setText(R.id.tvCategory, item.category)
        ImageUtils.loadImageRound(holder.getView<ImageView>(R.id.iv),
            item.firstPicUrl,dp2px(43f),dp2px(43f))

        // Setting the background in both branches keeps recycled rows from showing a stale check
        // mark.
        if (item.isSelected) {
            holder.setBackgroundResource(R.id.viewCheck, R.drawable.ic_checked)
        } else {
            holder.setBackgroundResource(R.id.viewCheck, R.drawable.ic_check_normal)
        }
    }
}
