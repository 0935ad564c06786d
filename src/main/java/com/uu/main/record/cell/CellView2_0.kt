/*
 * Stacks two equally sized children vertically in a packed chain for CellViewBase3. addChildView
 * takes a size from fetchSizeRadio, halves its height and takes calculate(type, 2) off both width
 * and height. It gets both children from fetchCellView and links them top to bottom.
 */
package com.uu.main.record.cell

import android.content.Context
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

class CellView2_0(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        Log.d("CellView20 ", "fetchSize,withP=${withP},heightP=${heightP}")
        // 0.75f * 16 / 9 evaluates to about 1.333f.
        val fetchSizeRadio = fetchSizeRadio(withP, heightP, 0.75f * 16 / 9)
        val width = fetchSizeRadio.get(0) - calculate(type, 2)
        // Example: from [900, 1200] with calculate giving 4, each child is 896 by 596; odd heights
        // truncate when halved.
        val height = (fetchSizeRadio.get(1) / 2f).toInt() - calculate(type, 2)
        val cellInnerViewRecord = fetchCellView(type)
        val cellInnerViewRecord1 = fetchCellView(type)
        // Ids are set before the params read them; an unset id is View.NO_ID and would break the
        // chain links.
        cellInnerViewRecord1.id = View.generateViewId()
        cellInnerViewRecord.id = View.generateViewId()
        val constraintLayoutParams = ConstraintLayout.LayoutParams(width, height)
        constraintLayoutParams.endToEnd = ConstraintSet.PARENT_ID
        constraintLayoutParams.topToTop = ConstraintSet.PARENT_ID
        constraintLayoutParams.startToStart = ConstraintSet.PARENT_ID
        constraintLayoutParams.bottomToTop = cellInnerViewRecord1.id
        // Chain style is read from the chain head, so it goes on the top child.
        constraintLayoutParams.verticalChainStyle = ConstraintSet.CHAIN_PACKED
        addView(cellInnerViewRecord, constraintLayoutParams)

        val cellInnerViewRecord1ConstraintLayoutParams = ConstraintLayout.LayoutParams(width, height)
        cellInnerViewRecord1ConstraintLayoutParams.topToBottom = cellInnerViewRecord.id
        cellInnerViewRecord1ConstraintLayoutParams.endToEnd = ConstraintSet.PARENT_ID
        cellInnerViewRecord1ConstraintLayoutParams.startToStart = ConstraintSet.PARENT_ID
        cellInnerViewRecord1ConstraintLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
        addView(cellInnerViewRecord1, cellInnerViewRecord1ConstraintLayoutParams)
        // Returns the whole size, not a child's.
        return arrayOf(fetchSizeRadio[0], fetchSizeRadio[1])
    }
}
