/*
 * Stacks four full-width rows in one column. addChildView gives each row param[0] as its width and
 * a quarter of param[1], minus calculate(type, 2), as its height. It chains the rows vertically
 * and returns the pair from fetchSizeRadio.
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
 * :::::::::::
 * ...........
 * -----------
 * ――――――――――
 */
class CellView4_4(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val param = withP.fetchSizeRadio(heightP, 0.5625f)//16:9
        // For a param[1] of 450, leaving out calculate, 450 / 4f is 112.5 and toInt makes it 112,
        // so the four rows total 448 and the chain has 2 pixels to spare.
        val height = param[1].div(4f).toInt() - calculate(type, 2)
        val views = Array(4) { fetchCellView(type) }
        // All ids are assigned first, since each row's params name the next row's id.
        views.forEach { it.id = View.generateViewId() }//设置id
        val layoutParams0 = ConstraintLayout.LayoutParams(param[0], height)
        layoutParams0.let {
            it.startToStart = PARENT_ID
            // Constraining both start and end to the parent centres each row horizontally.
            it.endToEnd = PARENT_ID
            it.topToTop = PARENT_ID
            it.bottomToTop = views[1].id
            // The packed style on the chain head keeps the rows touching and splits the leftover
            // height between the top and bottom.
            it.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        addView(views[0], layoutParams0)//0
        val layoutParams1 = ConstraintLayout.LayoutParams(param[0], height)
        layoutParams1.let {
            it.startToStart = PARENT_ID
            it.endToEnd = PARENT_ID
            it.topToBottom = views[0].id
            it.bottomToTop = views[2].id
        }
        addView(views[1], layoutParams1)//1
        val layoutParams2 = ConstraintLayout.LayoutParams(param[0], height)
        layoutParams2.let {
            it.startToStart = PARENT_ID
            it.endToEnd = PARENT_ID
            it.topToBottom = views[1].id
            it.bottomToTop = views[3].id
        }
        addView(views[2], layoutParams2)//2
        val layoutParams3 = ConstraintLayout.LayoutParams(param[0], height)
        layoutParams3.let {
            it.startToStart = PARENT_ID
            it.endToEnd = PARENT_ID
            it.topToBottom = views[2].id
            it.bottomToBottom = PARENT_ID
        }
        addView(views[3], layoutParams3)//3
        return arrayOf(param[0], param[1])
    }
}
