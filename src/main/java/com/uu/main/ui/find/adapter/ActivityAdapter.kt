/*
 * Binds activity entries into item_activity rows, filling in the title, date, position, joined
 * tags and cover image. Implementing LoadMoreModule lets the adapter attach a load-more footer for
 * paging.
 */
package com.uu.main.ui.find.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.ActivityModel
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class ActivityAdapter(careList: ArrayList<ActivityModel>) :
    BaseQuickAdapter<ActivityModel, BaseViewHolder>(
        R.layout.item_activity,
        careList
    ),LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ActivityModel) {
        // Each tag is followed by a space, so [a, b] becomes "a b ". A null tag list leaves the
        // tag text empty.
        val builder = StringBuilder()
        item.tag?.let {
            it.forEach {
                builder.append(it).append(" ")
            }
        }
        holder.setText(R.id.tvActivityName, item.title)
            .setText(R.id.tvActivityData, item.date)
            .setText(R.id.tvActivityLocal, item.position)
            .setText(R.id.tvActivityTag, builder)
        val imageView = holder.getView<ImageView>(R.id.ivActivity)
        ImageUtils.loadImage(imageView, item.cover)
    }
}
