/*
 * Arranges four cells on a grid of thirds. The top row holds a one-third cell and a two-third
 * cell, each two units tall, over a bottom row of the same widths one unit tall. addChildView
 * returns the pair from fetchSizeRadio.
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

class CellView4_5(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val param = withP.fetchSizeRadio(heightP, 1f)//1:1
        // For 900 by 900, leaving out calculate, withe and height are both 300. views[0] is 300 by
        // 600, views[1] is 600 by 600, views[2] is 300 by 300 and views[3] is 600 by 300.
        val withe = param[0].div(3f).toInt() - calculate(type, 2)
        val height = param[1].div(3f).toInt() - calculate(type, 2)
        val views = Array(4) { fetchCellView(type) }
        views.forEach { it.id = View.generateViewId() }//设置id
        val layoutParams0 = ConstraintLayout.LayoutParams(withe, height * 2)
        layoutParams0.let {
            it.startToStart = PARENT_ID
            it.endToStart = views[1].id
            it.topToTop = PARENT_ID
            it.bottomToTop = views[2].id
            it.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            // views[0] heads two packed chains at once, across with views[1] and down with
            // views[2], which centres the whole block in both directions.
            it.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        addView(views[0], layoutParams0)//0
        val layoutParams1 = ConstraintLayout.LayoutParams(withe * 2, height * 2)
        layoutParams1.let {
            it.startToEnd = views[0].id
            it.endToEnd = PARENT_ID
            it.topToTop = views[0].id
        }
        addView(views[1], layoutParams1)//1
        val layoutParams2 = ConstraintLayout.LayoutParams(withe, height)
        layoutParams2.let {
            it.startToStart = views[0].id
            // Pinning both sides to views[0] centres views[2] beneath it. Their widths are equal,
            // so their edges line up.
            it.endToEnd = views[0].id
            it.topToBottom = views[0].id
            it.bottomToBottom = PARENT_ID
        }
        addView(views[2], layoutParams2)//2
        val layoutParams3 = ConstraintLayout.LayoutParams(withe * 2, height)
        layoutParams3.let {
            it.startToStart = views[1].id
            it.endToEnd = views[1].id
            // views[3] takes its horizontal place from views[1] and its vertical place from the
            // bottom of views[2].
            it.bottomToBottom = views[2].id
        }
        addView(views[3], layoutParams3)//3
        return arrayOf(param[0], param[1])
    }
}
