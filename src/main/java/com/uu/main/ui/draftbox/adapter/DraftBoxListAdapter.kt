/*
 * Shows draft box entries in a list whose row layout depends on each draft's type. The init block
 * sets up the type delegate and registers the layouts before any row is bound, and convert then
 * fills the date and cover into whichever layout was chosen.
 */
package com.uu.main.ui.draftbox.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.db.DraftBox
import com.uu.common.extension.fetchTime
import com.uu.common.utils.ImageUtils
import com.uu.main.R

/**
 * 草稿箱列表
 */
class DraftBoxListAdapter(draftBoxs: ArrayList<DraftBox>) :
    BaseDelegateMultiAdapter<DraftBox, BaseViewHolder>(draftBoxs) {

    init {
        // The layout comes from the draft's type field at that position. For example, type 1 picks
        // the 4:3 row.
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<DraftBox>() {
            override fun getItemType(data: List<DraftBox>, position: Int) =
                data[position].type
        })
        // Types 0, 1 and 2 each get their own layout. Convert looks up tvDate and iv in every one
        // of them, so each layout needs both ids.
        getMultiTypeDelegate()?.addItemType(0, R.layout.item_draft_box)
            ?.addItemType(1, R.layout.item_draft_box_4_3)
            ?.addItemType(2, R.layout.item_draft_box_3_4)

        // Taps on the delete view go to the adapter's child click listener, not its item click
        // listener.
        addChildClickViewIds(R.id.delete)
    }

    override fun convert(holder: BaseViewHolder, item: DraftBox) {
        holder.setText(R.id.tvDate, fetchTime(item.date))
        val view = holder.itemView.findViewById<ImageView>(R.id.iv)
        ImageUtils.loadImage(view, item.cover)
    }
}
