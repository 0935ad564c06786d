/*
 * Arranges a full-width top cell over a double-height left cell, with two stacked cells on the
 * right. The shape is the same as CellView4_10, but no guideline is used. Cells 1 and 2 form a
 * packed vertical chain centered in the parent. The right-hand cells are placed against cell 2's
 * top and end edges, so the whole lower row follows cell 1's left edge.
 */
package com.uu.main.record.cell

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

//  1111
//  2_|3
//  2_|4  1 占满宽度，2 占两行，3、4 上下排列
class CellView4_15(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val sizeRadio = 0.75f
        val size = fetchSizeRadio(withP, heightP, sizeRadio)
        // For a block of 1000 x 600, cellW is 500 and cellH is 200, each minus type.calculate(2).
        // Cell 1's width of twice cellW equals cell 2 plus the right column.
        val cellW: Int = (size[0] / 2f).toInt() - type.calculate(2)
        val cellH = (size[1] / 3f).toInt() - type.calculate(2)

        val cell1 = fetchCellView(type)
        val cell2 = fetchCellView(type)
        val cell3 = fetchCellView(type)
        val cell4 = fetchCellView(type)

        cell1.id = generateViewId()
        cell2.id = generateViewId()
        cell3.id = generateViewId()
        cell4.id = generateViewId()

        val args1: LayoutParams = LayoutParams(cellW * 2, cellH).apply {
            startToStart = PARENT_ID
            topToTop = PARENT_ID
            endToEnd = PARENT_ID
            bottomToTop = cell2.id
            verticalChainStyle = LayoutParams.CHAIN_PACKED
        }
        addView(cell1, args1)
        val args2 = LayoutParams(cellW, cellH * 2).apply {
            startToStart = cell1.id
            topToBottom = cell1.id
            bottomToBottom = PARENT_ID
        }
        addView(cell2, args2)
        val args3 = LayoutParams(cellW, cellH).apply {
            // Cell 3's top aligns with cell 2's top, and cell 4 sits directly under cell 3, so
            // together they match cell 2's double height.
            topToTop = cell2.id
            startToEnd = cell2.id
        }
        addView(cell3, args3)
        val args4 = LayoutParams(cellW, cellH).apply {
            topToBottom = cell3.id
            startToEnd = cell2.id

        }
        addView(cell4, args4)

        return arrayOf(size[0], size[1])
    }

}
