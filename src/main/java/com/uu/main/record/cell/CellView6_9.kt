/*
 * Builds a three-row, two-column grid of equal cells at a 3:4 ratio around a vertical guideline at
 * 50%. The left column is a packed vertical chain that ends at the guideline. Each right-hand cell
 * starts at the guideline and copies the top of the left cell beside it. All cells come from
 * fetchCellView with the same type.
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
class CellView6_9(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int): CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val sizes = fetchSizeRadio(withP, heightP, 3.0f/4.0f)
        val itemW = (sizes[0] / 2f).toInt()
        // For sizes [600, 800], each cell is 300 wide and 266 tall minus calculate(type, 2). The
        // rows are therefore never taller than the returned height.
        val itemH = (sizes[1] / 3f).toInt() - calculate(type, 2)

        // A vertical guideline at half the width is the shared edge of both columns, so the
        // columns meet in the middle whatever width the parent gets.
        val guideline = Guideline(context)
        val layoutParams_guideline = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        guideline.id = View.generateViewId()
        layoutParams_guideline.orientation = LayoutParams.VERTICAL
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

        // Head of the vertical chain from the parent top through view_2 to view_3 and the parent
        // bottom. Packed style keeps the three rows touching and centred.
        val layoutParams_1 = LayoutParams(itemW, itemH)
        layoutParams_1.endToEnd = guideline.id
        layoutParams_1.topToTop = ConstraintSet.PARENT_ID
        layoutParams_1.bottomToTop = view_2.id
        layoutParams_1.verticalChainStyle = ConstraintSet.CHAIN_PACKED
        addView(view_1, layoutParams_1)

        // Middle link: both neighbours must be named, or the chain breaks into separate
        // constraints.
        val layoutParams_2 = LayoutParams(itemW, itemH)
        layoutParams_2.endToEnd = guideline.id
        layoutParams_2.topToBottom = view_1.id
        layoutParams_2.bottomToTop = view_3.id
        addView(view_2, layoutParams_2)

        val layoutParams_3 = LayoutParams(itemW, itemH)
        layoutParams_3.endToEnd = guideline.id
        layoutParams_3.topToBottom = view_2.id
        layoutParams_3.bottomToBottom = ConstraintSet.PARENT_ID
        addView(view_3, layoutParams_3)

        // The right column has no chain; each cell takes its row from the left cell beside it, so
        // rows stay level.
        val layoutParams_4 = LayoutParams(itemW, itemH)
        layoutParams_4.startToStart = guideline.id
        layoutParams_4.topToTop = view_1.id
        addView(view_4, layoutParams_4)

        val layoutParams_5 = LayoutParams(itemW, itemH)
        layoutParams_5.startToStart = guideline.id
        layoutParams_5.topToTop = view_2.id
        addView(view_5, layoutParams_5)

        val layoutParams_6 = LayoutParams(itemW, itemH)
        layoutParams_6.startToStart = guideline.id
        layoutParams_6.topToTop = view_3.id
        addView(view_6, layoutParams_6)

        return arrayOf(sizes[0], sizes[1])
    }

}
