/*
 * Places two children in a packed horizontal chain for CellViewBase3, the left one a third of the
 * width and the right one twice that. addChildView gets both from fetchCellView, gives them ids
 * and returns the undivided fetchSizeRadio size.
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

class CellView2_12(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        Log.d("CellView20 ", "fetchSize,withP=${withP},heightP=${heightP}")
        val fetchSizeRadio = fetchSizeRadio(withP, heightP, 1f)
        // Example: from [1200, 1200] with calculate giving 4, width is 396, so the children are
        // 396 and 792 wide and 1196 high.
        val width = (fetchSizeRadio.get(0) / 3f).toInt() - calculate(type, 2)
        val height = fetchSizeRadio.get(1) - calculate(type, 2)
        val cellInnerViewRecord = fetchCellView(type)
        val cellInnerViewRecord1 = fetchCellView(type)
        cellInnerViewRecord1.id = View.generateViewId()
        // Ids exist before the params copy them into endToStart and startToEnd.
        cellInnerViewRecord.id = View.generateViewId()
        val smallView = ConstraintLayout.LayoutParams(width, height)
        smallView.endToStart = cellInnerViewRecord1.id
        smallView.topToTop = ConstraintSet.PARENT_ID
        smallView.startToStart = ConstraintSet.PARENT_ID
        smallView.bottomToBottom = ConstraintSet.PARENT_ID
        // Chain style belongs on the head, here the narrow left child.
        smallView.horizontalChainStyle = ConstraintSet.CHAIN_PACKED
        addView(cellInnerViewRecord, smallView)

        // The right child is twice the narrow width, so the deduction is doubled too.
        val bigView = ConstraintLayout.LayoutParams(width * 2, height)
        bigView.endToEnd = ConstraintSet.PARENT_ID
        bigView.startToEnd = cellInnerViewRecord.id
        bigView.topToTop = ConstraintSet.PARENT_ID
        bigView.bottomToBottom = ConstraintSet.PARENT_ID
        addView(cellInnerViewRecord1, bigView)
        return arrayOf(fetchSizeRadio[0], fetchSizeRadio[1])
    }
}
