/*
 * Builds a six-cell grid at a 3:4 ratio from two guidelines, one horizontal and one vertical, both
 * at 50%. The top row holds two wide cells that meet at the vertical guideline. The bottom row
 * holds four single cells chained by start-to-end links from the left edge of the first wide cell.
 * All cells rest on or hang from the horizontal guideline.
 */
package com.uu.main.record.cell

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.Guideline
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

/**
 * 单元格子
 * 基准 3:4
 */
class CellView6_7(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int): CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val sizes = fetchSizeRadio(withP, heightP, 3.0f/4.0f)
        // For sizes [600, 800], itemW is 150, so each wide cell is 300 and the four bottom cells
        // also span 600. Height is half, less calculate(type, 2).
        val itemW = (sizes[0] / 4f).toInt()
        val itemH = (sizes[1] / 2.0f).toInt() - calculate(type, 2)

        val guideline_0 = Guideline(context)
        var layoutParams_guideline = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        guideline_0.id = View.generateViewId()
        layoutParams_guideline.orientation = LayoutParams.HORIZONTAL
        layoutParams_guideline.guidePercent = 0.5f
        addView(guideline_0, layoutParams_guideline)

        val guideline_1 = Guideline(context)
        // A fresh LayoutParams is built for the second guideline because the first guideline still
        // holds the earlier object.
        layoutParams_guideline = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        guideline_1.id = View.generateViewId()
        layoutParams_guideline.orientation = LayoutParams.VERTICAL
        layoutParams_guideline.guidePercent = 0.5f
        addView(guideline_1, layoutParams_guideline)

        val view_2 = fetchCellView(type)
        val view_3 = fetchCellView(type)
        val view_4 = fetchCellView(type)
        val view_5 = fetchCellView(type)
        val view_6 = fetchCellView(type)
        val view_7 = fetchCellView(type)

        view_2.id = View.generateViewId()
        view_3.id = View.generateViewId()
        view_4.id = View.generateViewId()
        view_5.id = View.generateViewId()
        view_6.id = View.generateViewId()
        view_7.id = View.generateViewId()

        // Ends at the vertical guideline, so it grows leftward from the centre while view_3 grows
        // rightward. Its bottom rests on the horizontal guideline.
        val layoutParams_2 = LayoutParams( 2 * itemW, itemH)
        layoutParams_2.endToEnd = guideline_1.id
        layoutParams_2.bottomToBottom = guideline_0.id
        addView(view_2, layoutParams_2)

        val layoutParams_3 = LayoutParams(2 * itemW, itemH)
        layoutParams_3.startToStart = guideline_1.id
        layoutParams_3.bottomToBottom = guideline_0.id
        addView(view_3, layoutParams_3)

        // Starts the bottom row under view_2's left edge; this anchors view_5 to view_7, each
        // placed at the end of the previous one.
        val layoutParams_4 = LayoutParams(itemW, itemH)
        layoutParams_4.topToTop = guideline_0.id
        layoutParams_4.startToStart = view_2.id
        addView(view_4, layoutParams_4)

        val layoutParams_5 = LayoutParams(itemW, itemH)
        layoutParams_5.topToTop = guideline_0.id
        layoutParams_5.startToEnd = view_4.id
        addView(view_5, layoutParams_5)

        val layoutParams_6 = LayoutParams(itemW, itemH)
        layoutParams_6.topToTop = guideline_0.id
        layoutParams_6.startToEnd = view_5.id
        addView(view_6, layoutParams_6)

        // The last cell ends at 4 * itemW from view_2's start, matching the right edge of view_3
        // when integer truncation leaves no remainder.
        val layoutParams_7 = LayoutParams(itemW, itemH)
        layoutParams_7.topToTop = guideline_0.id
        layoutParams_7.startToEnd = view_6.id
        addView(view_7, layoutParams_7)

        return arrayOf(sizes[0], sizes[1])
    }

}
