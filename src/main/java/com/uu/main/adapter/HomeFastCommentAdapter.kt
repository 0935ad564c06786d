package com.uu.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.main.R

/**
 * The quick-reply phrases under the comment input; a tap adds the phrase to the text.
 */
class HomeFastCommentAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_fast_comment) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tip_tv, item)
    }
}
