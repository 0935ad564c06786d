/*
 * Shows top search keywords, giving the selected one a highlight colour and the show icon. Each
 * item's content is either centred in its parent or pinned to the start, depending on isCenter.
 */
package com.uu.main.ui.band.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.uu.common.bean.BandSquareTopSearchBean
import com.uu.main.R

class BandSquareTopSearchAdapter(data: ArrayList<BandSquareTopSearchBean>) :
    BaseQuickAdapter<BandSquareTopSearchBean, BaseViewHolder>(
        R.layout.item_band_square_top_search,
        data
    ) {
    /**
     * Stays -1 until a selected item is bound. It is written only in convert, so it holds the
     * layout position of the most recently bound selected item.
     */
    var selectPos = -1

    override fun convert(holder: BaseViewHolder, item: BandSquareTopSearchBean) {
        holder.setText(R.id.tvTopSearch, item.content)
        if (item.isSelected) {
            selectPos = holder.layoutPosition
            holder.setTextColorRes(R.id.tvTopSearch, R.color.cE7CC84)
                .setBackgroundResource(R.id.viewSearch, R.drawable.ic_band_search_show)
        } else {
            holder.setTextColorRes(R.id.tvTopSearch, R.color.cf1f1f1)
                .setBackgroundResource(R.id.viewSearch, R.drawable.ic_band_search_hide)
        }
        val contentLayout = holder.getView<ConstraintLayout>(R.id.contentLayout)
        var layoutParams = contentLayout.layoutParams as ConstraintLayout.LayoutParams?
        if (layoutParams == null) {
            // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height.
            layoutParams = ConstraintLayout.LayoutParams(-2, -1)
        }
        // 0 is ConstraintLayout's PARENT_ID and -1 is UNSET. Centred items are constrained to both
        // parent edges, while the others are held only at the start.
        if (item.isCenter) {
            layoutParams.startToStart = 0
            layoutParams.endToEnd = 0
        } else {
            layoutParams.startToStart = 0
            layoutParams.endToEnd = -1
        }
        contentLayout.layoutParams = layoutParams
    }
}
