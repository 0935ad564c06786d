/*
 * Lists MusicStyleBean items, each showing its totalName and a checked or unchecked icon chosen by
 * item.selected. Row clicks are reported by adapter position to the onClick lambda. A payload
 * rebind redraws only that icon.
 */
package com.uu.main.setting

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.MusicStyleBean
import com.uu.common.extension.getDrawable
import com.uu.main.R

class MusicStyleNextAdapter(val onClick: (Int) -> Unit) : BaseQuickAdapter<MusicStyleBean, BaseViewHolder>(
    R.layout.item_music_next_style, null
) {


    private fun initSelect(selectView: View, item: MusicStyleBean) {
        selectView.setBackground(
            if (item.selected) getDrawable(R.drawable.ic_checked)
            else getDrawable(R.drawable.ic_select)
        )
    }

    override fun convert(holder: BaseViewHolder, item: MusicStyleBean) {
        holder.setText(R.id.totalNameTv, item.totalName)
        initSelect(holder.getView<View>(R.id.selectView), item)
        // The position is read when the row is clicked, not at bind time, so it follows later
        // moves of the row.
        holder.itemView.setOnClickListener {
            onClick(holder.adapterPosition)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MusicStyleBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            initSelect(holder.getView<View>(R.id.selectView), item)
        }
    }
}
