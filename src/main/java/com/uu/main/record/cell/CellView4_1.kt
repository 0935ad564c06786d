/*
 * Arranges four equally sized child cells in a two-by-two grid, split by one vertical and one
 * horizontal guideline, each at 50%. addChildView first gets the overall size from fetchSizeRadio
 * and derives each cell's size as half of it. It then adds the two guidelines and anchors each
 * cell's inner corner to the point where they cross, so the four cells meet at the center. The
 * guidelines must be added and given ids before any cell parameters refer to them.
 */
package com.uu.main.record.cell

import android.content.Context
import androidx.constraintlayout.widget.Guideline
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

//  1__|_2
//  3__|_4  1_50%,2_50% 3_50%,4_50% 从左往右，从上到下
class CellView4_1(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val sizeRadio = 0.5625f
        val size = fetchSizeRadio(withP, heightP, sizeRadio)
        // Only the height is reduced by type.calculate(2). The width stays exactly half, so left
        // and right cells touch at the vertical guideline with no gap. Example: a size of 1000 x
        // 600 gives cellW 500, and cellH 300 minus that amount.
        val cellW: Int = (size[0] / 2f).toInt()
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

        // Cell 1 is the top-left cell: its end edge sits on the vertical guideline and its bottom
        // on the horizontal one. The other three cells mirror this on the opposite sides.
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

        // Returns the size from fetchSizeRadio, not the summed cell sizes. Because the cells hug
        // the center, the reduced cell heights leave unused space at the top and bottom edges.
        return arrayOf(size[0], size[1])
    }

}
