/*
 * Stacks three wide cells in a left column and puts one tall cell to their right, spanning all
 * three rows. Each cell is sized in thirds of the block: the left cells are two thirds wide and
 * one third high, and the right cell is one third wide and full height. Two packed chains center
 * the group: cells 1, 2 and 3 vertically, and cells 1 and 4 horizontally. No type.calculate
 * reduction is applied here.
 */
package com.uu.main.record.cell

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.fetchSizeRadio

//  11|4
//  22|4
//  33|4  1、2、3 在左侧从上到下，4 在右侧占满高度
class CellView4_14(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val sizeRadio = 0.75f
        val size = fetchSizeRadio(withP, heightP, sizeRadio)
        // For a block of 900 x 600, cellW is 300 and cellH is 200, so cells 1 to 3 are 600 x 200
        // and cell 4 is 300 x 600.
        val cellW: Int = (size[0] / 3f).toInt()
        val cellH = (size[1] / 3f).toInt()

        val cell1 = fetchCellView(type)
        val cell2 = fetchCellView(type)
        val cell3 = fetchCellView(type)
        val cell4 = fetchCellView(type)

        cell1.id = generateViewId()
        cell2.id = generateViewId()
        cell3.id = generateViewId()
        cell4.id = generateViewId()

        // Cell 1 is the head of both chains, so it carries both chain styles. Its end links to
        // cell 4's start, and cell 4 links back to it through startToEnd.
        val args1: LayoutParams = LayoutParams(cellW * 2, cellH).apply {
            startToStart = PARENT_ID
            topToTop = PARENT_ID
            bottomToTop = cell2.id
            endToStart = cell4.id
            verticalChainStyle = LayoutParams.CHAIN_PACKED
            horizontalChainStyle = LayoutParams.CHAIN_PACKED
        }
        addView(cell1, args1)
        val args2 = LayoutParams(cellW * 2, cellH).apply {
            topToBottom = cell1.id
            bottomToTop = cell3.id
            startToStart = cell1.id
        }
        addView(cell2, args2)
        val args3 = LayoutParams(cellW * 2, cellH).apply {
            topToBottom = cell2.id
            startToStart = cell1.id
            bottomToBottom = PARENT_ID
        }
        addView(cell3, args3)
        val args4 = LayoutParams(cellW, cellH * 3).apply {
            // Cell 4's top is aligned with cell 1's top, and its height is three cell heights, so
            // it reaches the bottom of cell 3.
            topToTop = cell1.id
            startToEnd = cell1.id
            endToEnd = PARENT_ID
        }
        addView(cell4, args4)

        return arrayOf(size[0], size[1])
    }

}
