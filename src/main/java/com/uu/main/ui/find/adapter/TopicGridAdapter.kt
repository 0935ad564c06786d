/*
 * Shows a topic's works as grid cells, each with a rounded first picture and the watch count as
 * text. TopicAdapter creates one of these for each topic row.
 */
package com.uu.main.ui.find.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.WorkBean
import com.uu.common.utils.ImageUtils
import com.uu.main.R

class TopicGridAdapter(careList: ArrayList<WorkBean>) :
    BaseQuickAdapter<WorkBean, BaseViewHolder>(
        R.layout.layout_topic_item,
        careList
    ) {

    override fun convert(holder: BaseViewHolder, item: WorkBean) {
        val imageView = holder.getView<ImageView>(R.id.ivTopic)
        ImageUtils.loadImageRound(imageView, item.first_pic_url)

        // The count is converted to a string because setText with an Int would treat it as a
        // string resource id.
        holder.setText(R.id.tvTopicPopularity, item.watch_num.toString())
    }
}
