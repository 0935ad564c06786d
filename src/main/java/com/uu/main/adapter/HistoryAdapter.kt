/*
 * Lists past searches, one text row per HistorySearch showing its key; the adapter has no click
 * handling of its own.
 */
package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.db.HistorySearch
import com.uu.main.R

class HistoryAdapter(data: ArrayList<HistorySearch>) : BaseQuickAdapter<HistorySearch, BaseViewHolder>(R.layout.item_history_search_tv ,data){
    override fun convert(holder: BaseViewHolder, item: HistorySearch) {

        holder.setText(R.id.tvHistorySearch, item.key)
    }

}
