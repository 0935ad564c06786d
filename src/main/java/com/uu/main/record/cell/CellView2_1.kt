/*
 * Places two equally sized children side by side in a packed horizontal chain for CellViewBase3.
 * addChildView takes a size from fetchSizeRadio, halves its width and takes calculate(type, 2) off
 * both width and height. It gets both children from fetchCellView and links them start to end.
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

class CellView2_1(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        Log.d("CellView20 ", "fetchSize,withP=${withP},heightP=${heightP}")
        // The third argument, 0.75f * 16 / 9, is about 1.333f.
        val fetchSizeRadio = fetchSizeRadio(withP, heightP, 0.75f * 16 / 9)
        // Example: from [900, 1200] with calculate giving 4, each child is 446 by 1196; 900 / 2f
        // is 450 before the deduction.
        val width = (fetchSizeRadio.get(0) / 2f).toInt() - calculate(type, 2)
        val height = fetchSizeRadio.get(1) - calculate(type, 2)
        val cellInnerViewRecord = fetchCellView(type)
        val cellInnerViewRecord1 = fetchCellView(type)
        cellInnerViewRecord1.id = View.generateViewId()
        // Both ids exist before endToStart and startToEnd copy them, which is what links the
        // chain.
        cellInnerViewRecord.id = View.generateViewId()
        val constraintLayoutParams = ConstraintLayout.LayoutParams(width, height)
        constraintLayoutParams.endToStart = cellInnerViewRecord1.id
        constraintLayoutParams.topToTop = ConstraintSet.PARENT_ID
        constraintLayoutParams.startToStart = ConstraintSet.PARENT_ID
        constraintLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
        // Set on the left child because the chain head carries the style.
        constraintLayoutParams.horizontalChainStyle = ConstraintSet.CHAIN_PACKED
        addView(cellInnerViewRecord, constraintLayoutParams)

        val cellInnerViewRecord1ConstraintLayoutParams = ConstraintLayout.LayoutParams(width, height)
        cellInnerViewRecord1ConstraintLayoutParams.endToEnd = ConstraintSet.PARENT_ID
        cellInnerViewRecord1ConstraintLayoutParams.startToEnd = cellInnerViewRecord.id
        cellInnerViewRecord1ConstraintLayoutParams.topToTop = ConstraintSet.PARENT_ID
        cellInnerViewRecord1ConstraintLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
        addView(cellInnerViewRecord1, cellInnerViewRecord1ConstraintLayoutParams)
        // Returns the whole size, not a child's.
        return arrayOf(fetchSizeRadio[0], fetchSizeRadio[1])
    }
}
