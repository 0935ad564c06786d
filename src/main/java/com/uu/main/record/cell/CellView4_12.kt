/*
 * Places four equal cells in a two-by-two grid whose quadrants meet where a vertical and a
 * horizontal guideline cross, each at 50%. addChildView sizes the block with fetchSizeRadio at
 * ratio 0.75 and halves that for each cell. It then adds the guidelines, assigns ids to all cells,
 * and constrains each cell by its inner edges to the two guidelines. Apart from that ratio, the
 * code matches CellView4_11.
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
class CellView4_12(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val sizeRadio = 0.75f
        val size = fetchSizeRadio(withP, heightP, sizeRadio)
        // Each cell dimension is half the block minus type.calculate(2). A block of 800 x 600
        // gives 400 x 300 cells before that subtraction, so the four cells cover slightly less
        // than the block.
        val cellW: Int = (size[0] / 2f).toInt() - type.calculate(2)
        val cellH = (size[1] / 2f).toInt() - type.calculate(2)
        // The guidelines must exist and carry ids before the cell parameters below refer to them.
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

        // Top-left cell: its end edge is pinned to the vertical guideline and its bottom to the
        // horizontal one, so it extends up and to the left from the center.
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

        // Returns the block size, not the sum of the cell sizes.
        return arrayOf(size[0], size[1])
    }


}
