/*
 * Renders each Tags entry as a single text row that shows its name. The adapter has no click or
 * paging logic of its own.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.Tags
import com.uu.main.R

class TagsAdapter(tagList: ArrayList<Tags>) :
    BaseQuickAdapter<Tags, BaseViewHolder>(R.layout.item_tags, tagList) {


    override fun convert(holder: BaseViewHolder, item: Tags) {
        holder.setText(R.id.tvTag, item.name)
    }
}
