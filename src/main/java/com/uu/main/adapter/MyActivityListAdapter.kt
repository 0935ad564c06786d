/*
 * Binds each activity's title, date, position, tags and cover image into a paged list.
 */
package com.uu.main.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.ActivityModel
import com.uu.common.utils.ImageUtils
import com.uu.main.R

/**
 * 活动列表
 */
class MyActivityListAdapter : BaseQuickAdapter<ActivityModel, BaseViewHolder>(R.layout.item_activity, null),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ActivityModel) {
        // Tags are joined with a space after each one, e.g. [a, b] gives "a b "; a null tag list
        // leaves the text empty.
        val builder = StringBuilder()
        item.tag?.forEach {
            builder.append(it)
            builder.append(" ")
        }
        holder
            .setText(R.id.tvActivityName, item.title)
            .setText(R.id.tvActivityData, item.date)
            .setText(R.id.tvActivityLocal, item.position)
            .setText(R.id.tvActivityTag, builder)
        val ivCover = holder.getView<ImageView>(R.id.ivActivity)
        // Cover loading is handed to ImageUtils with only the view and the cover URL.
        ImageUtils.loadImage(ivCover, item.cover)
    }
}
