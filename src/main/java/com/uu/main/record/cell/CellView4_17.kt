/*
 * Lays out four equal cells side by side in one row. addChildView sizes them from the pair that
 * fetchSizeRadio returns, links them into a packed horizontal chain centred in the parent, and
 * returns that same pair.
 */
package com.uu.main.record.cell

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

/**
 * ．．．｜．．．｜．．．｜．．．
 * ．．．｜．．．｜．．．｜．．．
 */
class CellView4_17(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {
    /**
     * Each cell is a quarter of param[0] wide and param[1] minus calculate(type, 2) tall, so the
     * four widths add up to param[0], less any truncated remainder.
     */
    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val param = withP.fetchSizeRadio(heightP, 0.75f)//3:4,
        // Float division followed by toInt truncates: a param[0] of 402 gives 100.5 and so 100,
        // which leaves 2 pixels for the packed chain to split between its two ends.
        val withe = param[0].div(4f).toInt()
        val height = param[1] - calculate(type, 2)
        val views = Array(4) { fetchCellView(type) }
        // All four ids are set before any layout params are built, because each cell's params
        // refer to the next cell's id.
        views.forEach { it.id = View.generateViewId() }//设置id
        val layoutParams0 = ConstraintLayout.LayoutParams(withe, height)
        layoutParams0.let {
            it.topToTop = PARENT_ID
            it.bottomToBottom = PARENT_ID
            it.startToStart = PARENT_ID
            it.endToStart = views[1].id
            // CHAIN_PACKED is read from the chain head, views[0], and keeps the four cells
            // touching with any spare width split evenly at both ends.
            it.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        addView(views[0], layoutParams0)//0
        val layoutParams1 = ConstraintLayout.LayoutParams(withe, height)
        layoutParams1.let {
            it.topToTop = PARENT_ID
            it.bottomToBottom = PARENT_ID
            it.startToEnd = views[0].id
            it.endToStart = views[2].id
        }
        addView(views[1], layoutParams1)//1
        val layoutParams2 = ConstraintLayout.LayoutParams(withe, height)
        layoutParams2.let {
            it.topToTop = PARENT_ID
            it.bottomToBottom = PARENT_ID
            it.startToEnd = views[1].id
            it.endToStart = views[3].id
        }
        addView(views[2], layoutParams2)//2
        val layoutParams3 = ConstraintLayout.LayoutParams(withe, height)
        layoutParams3.let {
            it.topToTop = PARENT_ID
            it.bottomToBottom = PARENT_ID
            it.startToEnd = views[2].id
            it.endToEnd = PARENT_ID
        }
        addView(views[3], layoutParams3)//3
        return arrayOf(param[0], param[1])
    }
}
