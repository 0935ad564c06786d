/*
 * Places two children in a packed horizontal chain for CellViewBase3. The left child, whose params
 * sit in smallView, takes two thirds of the width, and the right child, in bigView, takes one
 * third. addChildView gets both from fetchCellView and returns the undivided fetchSizeRadio size.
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

class CellView2_13(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        Log.d("CellView27 ", "fetchSize,withP=${withP},heightP=${heightP}")
        val fetchSizeRadio = fetchSizeRadio(withP, heightP, 0.75f)
        // Width gets no calculate(type, 2) deduction; only height does. Example: from [900, 1200]
        // with calculate giving 4, the children are 600 and 300 wide and 1196 high.
        val width = (fetchSizeRadio.get(0) / 3f).toInt()
        val height = fetchSizeRadio.get(1) - calculate(type, 2)
        val cellInnerViewRecord = fetchCellView(type)
        val cellInnerViewRecord1 = fetchCellView(type)
        cellInnerViewRecord1.id = View.generateViewId()
        // Ids are set before the params copy them.
        cellInnerViewRecord.id = View.generateViewId()
        val smallView = ConstraintLayout.LayoutParams(width * 2, height)
        smallView.endToStart = cellInnerViewRecord1.id
        smallView.topToTop = ConstraintSet.PARENT_ID
        smallView.startToStart = ConstraintSet.PARENT_ID
        smallView.bottomToBottom = ConstraintSet.PARENT_ID
        // The chain head, the left child, carries the packed style.
        smallView.horizontalChainStyle = ConstraintSet.CHAIN_PACKED
        addView(cellInnerViewRecord, smallView)

        val bigView = ConstraintLayout.LayoutParams(width, height)
        bigView.endToEnd = ConstraintSet.PARENT_ID
        bigView.startToEnd = cellInnerViewRecord.id
        bigView.topToTop = ConstraintSet.PARENT_ID
        bigView.bottomToBottom = ConstraintSet.PARENT_ID
        addView(cellInnerViewRecord1, bigView)
        return arrayOf(fetchSizeRadio[0], fetchSizeRadio[1])
    }
}
