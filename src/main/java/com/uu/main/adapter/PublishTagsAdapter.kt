/*
 * Binds topic rows for a video being published. Each row shows the tag name with a leading "#" and
 * a check mark.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.Tags
import com.uu.main.R

/**
 * 发布视频选取 话题
 */
class PublishTagsAdapter(tagList: ArrayList<Tags>) :
    BaseQuickAdapter<Tags, BaseViewHolder>(R.layout.item_publish_tag, tagList),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Tags) {
        holder.setText(R.id.tvTag, "#${item.name}")
        // isSelected is compared with true, so a null value is drawn as unchecked, the same as
        // false.
        if (item.isSelected == true){
            holder.setBackgroundResource(R.id.viewCheck, R.drawable.ic_checked)
        } else {
            holder.setBackgroundResource(R.id.viewCheck, R.drawable.ic_check_normal)
        }
    }
}
