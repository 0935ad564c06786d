/*
 * Shows each MainController as an item_multiple_main_controller row, with its name as the text and
 * its resId as the image background; LoadMoreModule adds the library's load-more support.
 */
package com.uu.main.ui.publish.multiple.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.MainController
import com.uu.main.R

class MultipleMainControllerAdapter constructor(
        tagList: ArrayList<MainController>
) :
        BaseQuickAdapter<MainController, BaseViewHolder>(
                R.layout.item_multiple_main_controller, tagList
        ),
        LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MainController) {
        // Both setters return the holder, so the background goes on the same row.
        holder.setText(R.id.tv, item.name).setBackgroundResource(R.id.iv, item.resId)
    }
}
