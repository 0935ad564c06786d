/*
 * Builds a six-cell grid at a 9:16 ratio. The size from fetchSizeRadio is split into thirds, and
 * the cells are placed as one double-size cell in the top-left, two single cells stacked to its
 * right, and three single cells along the bottom. Every cell comes from fetchCellView with the
 * same type. All positions are ConstraintLayout constraints on the parent or on sibling ids.
 */
package com.uu.main.record.cell

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintSet
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.fetchSizeRadio

/**
 * 单元格子
 * 基准 16:9
 */
class CellView6_4(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int): CellViewBase3(context, withP, heightP, type) {

   /**
    * Returns the fetchSizeRadio width and height rather than the summed cell sizes. For a height
    * of 1600, itemH is 533 and the three rows cover 1599.
    */
   override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int>{
        val sizes = fetchSizeRadio(withP, heightP, 9.0f/16.0f)
        val itemW = (sizes[0]/3f).toInt()
        val itemH = (sizes[1]/3f).toInt()

        val view_0 = fetchCellView(type)
        val view_1 = fetchCellView(type)
        val view_2 = fetchCellView(type)
        val view_3 = fetchCellView(type)
        val view_4 = fetchCellView(type)
        val view_5 = fetchCellView(type)

        // Ids are generated before any LayoutParams because view_0 refers to view_1 and view_5
        // before those views are added.
        view_0.id = View.generateViewId()
        view_5.id = View.generateViewId()
        view_1.id = View.generateViewId()
        view_2.id = View.generateViewId()
        view_3.id = View.generateViewId()
        view_4.id = View.generateViewId()

        // For sizes [900, 1600] this cell is 600 by 1066. It heads a horizontal chain with view_1
        // and a vertical chain with view_5, and packed style keeps the block centred.
        val layoutParams_0 = LayoutParams(itemW * 2, itemH * 2)
        layoutParams_0.topToTop = ConstraintSet.PARENT_ID
        layoutParams_0.startToStart = ConstraintSet.PARENT_ID
        layoutParams_0.endToStart = view_1.id
        layoutParams_0.bottomToTop = view_5.id
        layoutParams_0.verticalChainStyle = ConstraintSet.CHAIN_PACKED
        layoutParams_0.horizontalChainStyle = ConstraintSet.CHAIN_PACKED
        addView(view_0, layoutParams_0)

        // Closes the vertical chain at the parent bottom and starts the bottom row under view_0.
        val layoutParams_5 = LayoutParams(itemW, itemH)
        layoutParams_5.topToBottom = view_0.id
        layoutParams_5.startToStart = view_0.id
        layoutParams_5.bottomToBottom = ConstraintSet.PARENT_ID
        addView(view_5, layoutParams_5)

        // Closes the horizontal chain; matching view_0's bottom puts it in the lower half of the
        // right column.
        val layoutParams_1 = LayoutParams(itemW, itemH)
        layoutParams_1.bottomToBottom = view_0.id
        layoutParams_1.startToEnd = view_0.id
        layoutParams_1.endToEnd = ConstraintSet.PARENT_ID
        addView(view_1, layoutParams_1)

        // view_2 and view_3 are in no chain; they follow view_5's top so the bottom row stays
        // level.
        val layoutParams_2 = LayoutParams(itemW, itemH)
        layoutParams_2.startToEnd = view_5.id
        layoutParams_2.topToTop = view_5.id
        addView(view_2, layoutParams_2)

        val layoutParams_3 = LayoutParams(itemW, itemH)
        layoutParams_3.topToTop = view_5.id
        layoutParams_3.startToEnd = view_2.id
        addView(view_3, layoutParams_3)

        // Matches view_0's top. Because view_0 is exactly 2 * itemH tall, view_4 and view_1 fill
        // the right column without overlap.
        val layoutParams_4 = LayoutParams(itemW, itemH)
        layoutParams_4.topToTop = view_0.id
        layoutParams_4.startToEnd = view_0.id
        addView(view_4, layoutParams_4)

       return arrayOf(sizes[0], sizes[1])
   }
}
