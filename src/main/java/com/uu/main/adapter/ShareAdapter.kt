/*
 * Shows each ShareItem as a row whose label is its name and whose icon background is its resId
 * drawable. LoadMoreModule enables the library's load-more support, but this class adds no paging
 * logic itself.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.main.ShareItem
import com.uu.main.R

class ShareAdapter(tagList: ArrayList<ShareItem>) :
    BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.item_share, tagList),
    LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: ShareItem) {
        holder.setText(R.id.tvShare, item.name)
            .setBackgroundResource(R.id.ivShare, item.resId)
    }
}
