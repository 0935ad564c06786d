/*
 * Builds four cells in two columns split by a vertical guideline at half the parent width. The
 * left column is a double-height cell over a single one, and the right column is a single cell
 * over a double. Widths are halves of param[0] minus calculate(type, 2), and heights are thirds of
 * param[1] minus calculate(type, 1). addChildView returns the pair from fetchSizeRadio.
 */
package com.uu.main.record.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.Guideline
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

/**
 *       ┃...............
 *       ┃...............
 *       ┃...............
 * -------＋-------------
 *       ┃...............
 *       ┃...............
 */
class CellView4_6(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val param = withP.fetchSizeRadio(heightP, 0.75f)//3:4，筒子楼
        val withe = param[0].div(2f).toInt() - calculate(type, 2)
        // For 600 by 900, leaving out calculate, withe is 300 and height is 300. Each column
        // stacks 600 over 300, or 300 over 600, to fill 900.
        val height = param[1].div(3f).toInt() - calculate(type, 1)
        //添加垂直辅助线
        val guideline = Guideline(context)
        guideline.id = View.generateViewId()//设置id
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.orientation = ConstraintLayout.LayoutParams.VERTICAL
        layoutParams.guidePercent = 0.5f
        addView(guideline, layoutParams)
        val views = Array(4) { fetchCellView(type) }
        views.forEach { it.id = View.generateViewId() }//设置id
        val layoutParams0 = ConstraintLayout.LayoutParams(withe, height * 2)
        layoutParams0.let {
            // The left cells anchor only their end to the guideline, so their right edges meet the
            // centre line.
            it.endToEnd = guideline.id
            it.topToTop = PARENT_ID
            it.bottomToTop = views[1].id
            // The packed chain of views[0] and views[1] between the parent's top and bottom
            // centres the left column vertically.
            it.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        addView(views[0], layoutParams0)//0
        val layoutParams1 = ConstraintLayout.LayoutParams(withe, height)
        layoutParams1.let {
            it.endToEnd = guideline.id
            it.topToBottom = views[0].id
            it.bottomToBottom = PARENT_ID
        }
        addView(views[1], layoutParams1)//1
        val layoutParams2 = ConstraintLayout.LayoutParams(withe, height)
        layoutParams2.let {
            it.startToStart = guideline.id
            // views[2] and views[3] form no chain: they copy the top of views[0] and the bottom of
            // views[1]. This lines up because both columns add up to three units.
            it.topToTop = views[0].id
        }
        addView(views[2], layoutParams2)//2
        val layoutParams3 = ConstraintLayout.LayoutParams(withe, height * 2)
        layoutParams3.let {
            it.startToStart = guideline.id
            it.bottomToBottom = views[1].id
        }
        addView(views[3], layoutParams3)//3
        return arrayOf(param[0], param[1])
    }
}
