/*
 * Builds a six-cell grid at a 3:4 ratio, split into two mirrored halves around a horizontal
 * guideline at 50%. Each half holds a double-size cell on the left and two single cells stacked on
 * its right. The upper half hangs upward from the guideline and the lower half hangs downward, so
 * the halves meet at the centre. Cell height is a quarter of the fetchSizeRadio height, less
 * calculate(type, 2).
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
class CellView6_5(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int): CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val sizes = fetchSizeRadio(withP, heightP, 3.0f/4.0f)
        val itemW = (sizes[0] / 3f).toInt()
        // For sizes [600, 800], itemW is 200 and itemH is 200 minus whatever calculate returns. A
        // double cell is therefore 400 by 400 minus twice that amount.
        val itemH = (sizes[1] / 4f).toInt() - calculate(type, 2)

        // The guideline id must exist before cells refer to it, and guidePercent places it at half
        // the parent height whatever that height turns out to be.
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

        // Heads the only horizontal chain, with view_2, and packed style centres the top half.
        // Bottom-aligning it to the guideline keeps it in the upper half.
        val layoutParams_1 = LayoutParams(2 * itemW, 2 * itemH)
        layoutParams_1.startToStart = ConstraintSet.PARENT_ID
        layoutParams_1.endToStart = view_2.id
        layoutParams_1.bottomToBottom = guideline.id
        layoutParams_1.horizontalChainStyle = ConstraintSet.CHAIN_PACKED
        addView(view_1, layoutParams_1)

        val layoutParams_2 = LayoutParams(itemW, itemH)
        layoutParams_2.startToEnd = view_1.id
        layoutParams_2.endToEnd = ConstraintSet.PARENT_ID
        layoutParams_2.bottomToBottom = guideline.id
        addView(view_2, layoutParams_2)

        // Sits directly above view_2, so the two single cells stack to the right of view_1.
        val layoutParams_3 = LayoutParams(itemW, itemH)
        layoutParams_3.bottomToTop = view_2.id
        layoutParams_3.startToStart = view_2.id
        addView(view_3, layoutParams_3)

        // Takes its horizontal position from view_1 rather than from a chain, so the lower half
        // lines up under the upper half.
        val layoutParams_4 = LayoutParams(2 * itemW, 2 * itemH)
        layoutParams_4.topToTop = guideline.id
        layoutParams_4.startToStart = view_1.id
        addView(view_4, layoutParams_4)

        val layoutParams_5 = LayoutParams(itemW, itemH)
        layoutParams_5.startToEnd = view_4.id
        layoutParams_5.topToTop = guideline.id
        addView(view_5, layoutParams_5)

        // Hangs below view_5 to the right of view_4, mirroring view_3 and view_2 above.
        val layoutParams_6 = LayoutParams(itemW, itemH)
        layoutParams_6.topToBottom = view_5.id
        layoutParams_6.startToEnd = view_4.id
        addView(view_6, layoutParams_6)

        return arrayOf(sizes[0], sizes[1])
    }

}
