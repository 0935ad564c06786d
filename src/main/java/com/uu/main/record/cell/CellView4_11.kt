/*
 * Builds a two-by-two grid of four equal cells around the crossing of a vertical and a horizontal
 * guideline, both at 50% of the layout. The steps match CellView4_1: compute the overall size,
 * derive the cell size, add the guidelines, give every cell an id, then pin each cell's inner
 * corner to the center. It differs from CellView4_12 only in the ratio passed to fetchSizeRadio.
 */
package com.uu.main.record.cell

import android.content.Context
import androidx.constraintlayout.widget.Guideline
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

//  1__|_2
//  3__|_4  1_50%,2_50.% 3_50.%,4_50.% 从左往右，从上到下
class CellView4_11(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val sizeRadio = 1.0f
        val size = fetchSizeRadio(withP, heightP, sizeRadio)
        // Both width and height lose type.calculate(2), unlike CellView4_1, where only the height
        // does. The inner edges still meet on the guidelines, so the lost space lies only at the
        // outer edges. For a size of 800 x 800, each cell is 400 per side minus that amount.
        val cellW: Int = (size[0] / 2f).toInt() - type.calculate(2)
        val cellH = (size[1] / 2f).toInt() - type.calculate(2)
        val g1 = Guideline(context).apply {
            id = generateViewId()
        }
        val g1Args = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            orientation = LayoutParams.VERTICAL
            guidePercent = 0.5f
        }
        addView(g1, g1Args)

        val g2 = Guideline(context).apply {
            id = generateViewId()
        }
        val g2Args = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            orientation = LayoutParams.HORIZONTAL
            guidePercent = 0.5f
        }
        addView(g2, g2Args)
        val cell1 = fetchCellView(type)
        val cell2 = fetchCellView(type)
        val cell3 = fetchCellView(type)
        val cell4 = fetchCellView(type)

        cell1.id = generateViewId()
        cell2.id = generateViewId()
        cell3.id = generateViewId()
        cell4.id = generateViewId()

        // Cells 1 and 2 sit above the horizontal guideline and cells 3 and 4 below it.
        // Odd-numbered cells end at the vertical guideline and even-numbered ones start at it.
        val cell1Args = LayoutParams(cellW, cellH).apply {
            endToEnd = g1.id
            bottomToBottom = g2.id
        }
        addView(cell1, cell1Args)

        val cell2Args = LayoutParams(cellW, cellH).apply {
            startToStart = g1.id
            bottomToBottom = g2.id
        }
        addView(cell2, cell2Args)

        val cell3Args = LayoutParams(cellW, cellH).apply {
            topToTop = g2.id
            endToEnd = g1.id
        }
        addView(cell3, cell3Args)


        val cell4Args = LayoutParams(cellW, cellH).apply {
            startToStart = g1.id
            topToTop = g2.id
        }
        addView(cell4, cell4Args)

        // The returned size is the one from fetchSizeRadio, which is larger than the grid of
        // reduced cells.
        return arrayOf(size[0], size[1])
    }


}
