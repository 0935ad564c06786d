/*
 * Stacks two children in a packed vertical chain for CellViewBase3. The top child, in smallView,
 * takes a third of the height, and the bottom child, in bigView, takes twice that. addChildView
 * gets both from fetchCellView, gives them ids and returns the undivided fetchSizeRadio size.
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

class CellView2_14(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        Log.d("CellView24 ", "fetchSize,withP=${withP},heightP=${heightP}")
        val fetchSizeRadio = fetchSizeRadio(withP, heightP, 0.75f)
        // Width is used as given, with no calculate(type, 2) deduction.
        val width = fetchSizeRadio.get(0)
        // Example: from [900, 1200] with calculate giving 4, the children are 396 and 792 high and
        // 900 wide.
        val height = (fetchSizeRadio.get(1) / 3f).toInt() - calculate(type, 2)
        val cellInnerViewRecord = fetchCellView(type)
        val cellInnerViewRecord1 = fetchCellView(type)
        cellInnerViewRecord1.id = View.generateViewId()
        // Ids are set before the params copy them.
        cellInnerViewRecord.id = View.generateViewId()
        val smallView = ConstraintLayout.LayoutParams(width, height)
        smallView.endToEnd = ConstraintSet.PARENT_ID
        smallView.topToTop = ConstraintSet.PARENT_ID
        smallView.startToStart = ConstraintSet.PARENT_ID
        smallView.bottomToTop = cellInnerViewRecord1.id
        // Style goes on the chain head, the top child.
        smallView.verticalChainStyle = ConstraintSet.CHAIN_PACKED
        addView(cellInnerViewRecord, smallView)

        val bigView = ConstraintLayout.LayoutParams(width, height * 2)
        bigView.topToBottom = cellInnerViewRecord.id
        bigView.endToEnd = ConstraintSet.PARENT_ID
        bigView.startToStart = ConstraintSet.PARENT_ID
        bigView.bottomToBottom = ConstraintSet.PARENT_ID
        addView(cellInnerViewRecord1, bigView)
        return arrayOf(fetchSizeRadio[0], fetchSizeRadio[1])
    }
}
