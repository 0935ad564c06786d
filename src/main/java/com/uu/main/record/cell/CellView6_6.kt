/*
 * Builds a two-row, three-column grid of equal cells at a 3:4 ratio, separated by a horizontal
 * guideline at 50%. The top row is a packed horizontal chain sitting on the guideline. Each bottom
 * cell hangs from the guideline and copies the start of the top cell above it. All six cells come
 * from fetchCellView with the same type.
 */
package com.uu.main.record.cell

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

/**
 * 单元格子
 * 基准 3:4
 */
class CellView6_6(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int): CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val sizes = fetchSizeRadio(withP, heightP, 3.0f/4.0f)
        val itemW = (sizes[0] / 3f).toInt()
        // For sizes [600, 800], each cell is 200 wide and 400 tall minus calculate(type, 2). The
        // two rows therefore add up to at most the full height.
        val itemH = (sizes[1] / 2f).toInt() - calculate(type, 2)

        // Created and added first so its id is valid when the top row bottom-aligns to it and the
        // bottom row top-aligns to it.
        val guideline = Guideline(context)
        val layoutParams_guideline = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        guideline.id = View.generateViewId()
        layoutParams_guideline.orientation = LayoutParams.HORIZONTAL
        layoutParams_guideline.guidePercent = 0.5f
        addView(guideline, layoutParams_guideline)

        val view_1 = fetchCellView(type)
        val view_2 = fetchCellView(type)
        val view_3 = fetchCellView(type)
        val view_4 = fetchCellView(type)
        val view_5 = fetchCellView(type)
        val view_6 = fetchCellView(type)

        view_1.id = View.generateViewId()
        view_2.id = View.generateViewId()
        view_3.id = View.generateViewId()
        view_4.id = View.generateViewId()
        view_5.id = View.generateViewId()
        view_6.id = View.generateViewId()

        // Head of the three-cell horizontal chain. Packed style keeps view_1, view_2 and view_3
        // touching and centres the row in the parent.
        val layoutParams_1 = LayoutParams(itemW, itemH)
        layoutParams_1.startToStart = ConstraintSet.PARENT_ID
        layoutParams_1.endToStart = view_2.id
        layoutParams_1.bottomToBottom = guideline.id
        layoutParams_1.horizontalChainStyle = ConstraintSet.CHAIN_PACKED
        addView(view_1, layoutParams_1)

        // Middle link of the chain; both its start and end must point at neighbours for the chain
        // to hold.
        val layoutParams_2 = LayoutParams(itemW, itemH)
        layoutParams_2.startToEnd = view_1.id
        layoutParams_2.endToStart = view_3.id
        layoutParams_2.bottomToBottom = guideline.id
        addView(view_2, layoutParams_2)

        val layoutParams_3 = LayoutParams(itemW, itemH)
        layoutParams_3.startToEnd = view_2.id
        layoutParams_3.endToEnd = ConstraintSet.PARENT_ID
        layoutParams_3.bottomToBottom = guideline.id
        addView(view_3, layoutParams_3)

        // No chain on the bottom row: each cell copies the start of the top cell above it, so the
        // columns always line up.
        val layoutParams_4 = LayoutParams(itemW, itemH)
        layoutParams_4.topToTop = guideline.id
        layoutParams_4.startToStart = view_1.id
        addView(view_4, layoutParams_4)

        val layoutParams_5 = LayoutParams(itemW, itemH)
        layoutParams_5.startToStart = view_2.id
        layoutParams_5.topToTop = guideline.id
        addView(view_5, layoutParams_5)

        val layoutParams_6 = LayoutParams(itemW, itemH)
        layoutParams_6.startToStart = view_3.id
        layoutParams_6.topToTop = guideline.id
        addView(view_6, layoutParams_6)

        return arrayOf(sizes[0], sizes[1])
    }

}
