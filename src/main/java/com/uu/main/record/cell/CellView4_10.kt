/*
 * Lays out four cells: a full-width top cell over a bottom half that a vertical guideline at 50%
 * splits in two. The left half holds a double-height cell and the right half holds two stacked
 * cells. Cells 1 and 2 form a packed vertical chain between the parent's top and bottom, so the
 * whole block is centered vertically. Cells 3 and 4 hang off cell 1's bottom edge instead of
 * joining the chain.
 */
package com.uu.main.record.cell

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.Guideline
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

//  1111
//  2_|3
//  2_|4  1 占满宽度，2 占两行，3、4 上下排列
class CellView4_10(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val sizeRadio = 0.5625f
        val size = fetchSizeRadio(withP, heightP, sizeRadio)
        // Both dimensions are reduced by type.calculate(2). With a size of 1000 x 600, cellW is
        // 500 and cellH is 200, each minus that amount. Cell 1 is twice cellW wide, so the two
        // lower columns together match its width.
        val cellW: Int = (size[0] / 2f).toInt() - type.calculate(2)
        val cellH = (size[1] / 3f).toInt() - type.calculate(2)
        val g1 = Guideline(context).apply {
            id = generateViewId()
        }
        val g1Args = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            orientation = LayoutParams.VERTICAL
            guidePercent = 0.5f
        }
        addView(g1, g1Args)

        val cell1 = fetchCellView(type)
        val cell2 = fetchCellView(type)
        val cell3 = fetchCellView(type)
        val cell4 = fetchCellView(type)

        // Every id is generated before any parameters are built, because cell 1's parameters
        // already refer to cell 2's id.
        cell1.id = generateViewId()
        cell2.id = generateViewId()
        cell3.id = generateViewId()
        cell4.id = generateViewId()
        val args1 = LayoutParams(cellW * 2, cellH).apply {
            topToTop = PARENT_ID
            bottomToTop = cell2.id
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            verticalChainStyle = LayoutParams.CHAIN_PACKED
        }
        addView(cell1, args1)
        // Twice the cell height, so that cell 2 spans the same height as cells 3 and 4 stacked on
        // its right.
        val args2 = LayoutParams(cellW, cellH * 2).apply {
            endToEnd = g1.id
            topToBottom = cell1.id
            bottomToBottom = PARENT_ID
        }
        addView(cell2, args2)
        val args3 = LayoutParams(cellW, cellH).apply {
            startToStart = g1.id
            topToBottom = cell1.id
        }
        addView(cell3, args3)
        val args4 = LayoutParams(cellW, cellH).apply {
            startToStart = g1.id
            topToBottom = cell3.id
        }
        addView(cell4, args4)

        return arrayOf(size[0], size[1])
    }

}
