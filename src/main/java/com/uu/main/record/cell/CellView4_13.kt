/*
 * Lays out one large cell across the full width, with three equal cells in a row beneath it. The
 * block is split into thirds across and fifths down. Cell 1 takes three fifths of the height, and
 * each lower cell takes one third of the width and two fifths of the height. Cells 1 and 2 form a
 * packed vertical chain that centers the block vertically, while cells 3 and 4 follow cell 2 side
 * by side.
 */
package com.uu.main.record.cell

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

//  111
//  111
//  2|3|4  1 占满宽度，2、3、4 在下方从左往右
class CellView4_13(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val sizeRadio = 0.75f
        val size = fetchSizeRadio(withP, heightP, sizeRadio)
        // For a width of 900, cellW is 300 and cell 1 is 900 wide. For a width of 1000, cellW is
        // 333 and cell 1 is 999, so truncation can leave a pixel of slack. Only cellH is reduced
        // by type.calculate(2).
        val cellW: Int = (size[0] / 3f).toInt()
        val cellH = (size[1] / 5f).toInt() - type.calculate(2)

        val cell1 = fetchCellView(type)
        val cell2 = fetchCellView(type)
        val cell3 = fetchCellView(type)
        val cell4 = fetchCellView(type)

        cell1.id = generateViewId()
        cell2.id = generateViewId()
        cell3.id = generateViewId()
        cell4.id = generateViewId()

        val args1 = LayoutParams(cellW * 3, cellH * 3).apply {
            topToTop = PARENT_ID
            bottomToTop = cell2.id
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            verticalChainStyle = LayoutParams.CHAIN_PACKED
        }
        addView(cell1, args1)
        val args2 = LayoutParams(cellW, cellH * 2).apply {
            bottomToBottom = PARENT_ID
            topToBottom = cell1.id
            // Cell 2's start is aligned with cell 1's start, and cells 3 and 4 each start at the
            // previous cell's end. Both rows span three times cellW, so the lower row is exactly
            // as wide as cell 1.
            startToStart = cell1.id

        }
        addView(cell2, args2)
        val args3 = LayoutParams(cellW, cellH * 2).apply {
            topToBottom = cell1.id
            startToEnd = cell2.id
        }
        addView(cell3, args3)
        val args4 = LayoutParams(cellW, cellH * 2).apply {
            topToBottom = cell1.id
            startToEnd = cell3.id
        }
        addView(cell4, args4)

        return arrayOf(size[0], size[1])
    }

}
