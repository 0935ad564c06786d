/*
 * Stacks four full-width cells from top to bottom as one packed vertical chain between the
 * parent's top and bottom edges, so the column is centered vertically. Each cell is constrained on
 * both sides to the parent, which centers it horizontally. Each cell also links to its neighbours
 * above and below; breaking any of those two-way links would split the chain.
 */
package com.uu.main.record.cell

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

//  1
//  2
//  3
//  4  占满宽度，从上到下
class CellView4_16(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val sizeRadio = 0.75f
        val size = fetchSizeRadio(withP, heightP, sizeRadio)
        // The width is the whole block width, and the height is a quarter of the block minus
        // type.calculate(2). A block of 1000 x 800 gives four cells of 1000 x 200 minus that
        // amount, so the stack is slightly shorter than the block.
        val cellW: Int = size[0]
        val cellH: Int = (size[1] / 4f).toInt() - type.calculate(2)

        val cell1 = fetchCellView(type)
        val cell2 = fetchCellView(type)
        val cell3 = fetchCellView(type)
        val cell4 = fetchCellView(type)

        cell1.id = generateViewId()
        cell2.id = generateViewId()
        cell3.id = generateViewId()
        cell4.id = generateViewId()

        val args1: LayoutParams = LayoutParams(cellW, cellH).apply {
            startToStart = PARENT_ID
            topToTop = PARENT_ID
            endToEnd = PARENT_ID
            bottomToTop = cell2.id
            // Only the head of a chain needs the chain style; it then applies to all four cells.
            verticalChainStyle = LayoutParams.CHAIN_PACKED

        }
        addView(cell1, args1)
        val args2 = LayoutParams(cellW, cellH).apply {
            startToStart = PARENT_ID
            topToBottom = cell1.id
            endToEnd = PARENT_ID
            bottomToTop = cell3.id
        }
        addView(cell2, args2)
        val args3 = LayoutParams(cellW, cellH).apply {
            startToStart = PARENT_ID
            topToBottom = cell2.id
            endToEnd = PARENT_ID
            bottomToTop = cell4.id
        }
        addView(cell3, args3)
        val args4 = LayoutParams(cellW, cellH).apply {
            startToStart = PARENT_ID
            topToBottom = cell3.id
            endToEnd = PARENT_ID
            bottomToBottom = PARENT_ID
        }
        addView(cell4, args4)

        // The returned size is the block size from fetchSizeRadio, not the summed cell heights.
        return arrayOf(size[0], size[1])
    }

}
