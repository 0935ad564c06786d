/*
 * Shows topic tags as single-text rows in item_topic_tag, with each tag name prefixed by #. Each
 * bind sets the whole row.
 */
package com.uu.main.ui.find.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.FindModel
import com.uu.main.R

class TopicTagAdapter(tagList: ArrayList<FindModel.TopicTag>) :
    BaseQuickAdapter<FindModel.TopicTag, BaseViewHolder>(
        R.layout.item_topic_tag,
        tagList
    ) {

    override fun convert(holder: BaseViewHolder, item: FindModel.TopicTag) {
        holder.setText(R.id.tvTopicTag, "#"+item.name)
    }
}
