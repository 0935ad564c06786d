/*
 * Binds the hot search words given at construction to rows of item_hot_search_tv, each word shown
 * in tvHot.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.main.R

/**
 * One row per hot search word.
 */
class HotSearchAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hot_search_tv, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvHot, item)
    }
}
