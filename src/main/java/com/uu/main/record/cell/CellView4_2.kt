/*
 * Builds four cells in two columns split by a vertical guideline at half the parent width. The
 * left column stacks a tall cell over a short one, and the right column puts a short cell over a
 * tall one. Heights are counted in units of an eighth of param[1]: tall cells take 5 units and
 * short cells 3, so each column holds 8 units. addChildView returns the pair from fetchSizeRadio.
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
 * ：-----------:---------:..........
 * ：-----------:---------:：：：：：：：：：：
 * ：-----------:---------:..........
 * ...........：---------:-----------
 * ..........：----------:-----------：
 * ..........：----------:-----------：
 * ---------：。---------:-----------:
 * ---------：。---------:-----------：
 */
class CellView4_2(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val param = withP.fetchSizeRadio(heightP, 1f)//1:1,筒子楼
        // For a param of 800 by 800, leaving out what calculate subtracts, withe is 400 and height
        // is 100, which makes the cells 400 by 500 and 400 by 300.
        val withe = param[0].div(2f).toInt() - calculate(type, 2)
        val height = param[1].div(8f).toInt() - calculate(type, 1)
        //添加垂直辅助线
        val guideline = Guideline(context)
        guideline.id = View.generateViewId()//设置id
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.orientation = ConstraintLayout.LayoutParams.VERTICAL
        layoutParams.guidePercent = 0.5f
        addView(guideline, layoutParams)
        val views = Array(4) { fetchCellView(type) }
        views.forEach { it.id = View.generateViewId() }//设置id
        val layoutParams0 = ConstraintLayout.LayoutParams(withe, height * 5)
        layoutParams0.let {
            // The left cells anchor only their end to the guideline, so their right edges meet the
            // centre line and they extend leftward.
            it.endToEnd = guideline.id
            it.topToTop = PARENT_ID
            it.bottomToTop = views[1].id
            // views[0] and views[1] form a packed vertical chain between the parent's top and
            // bottom, which centres the 8-unit column.
            it.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        addView(views[0], layoutParams0)//0,5
        val layoutParams1 = ConstraintLayout.LayoutParams(withe, height * 3)
        layoutParams1.let {
            it.endToEnd = guideline.id
            it.topToBottom = views[0].id
            it.bottomToBottom = PARENT_ID
        }
        addView(views[1], layoutParams1)//1
        val layoutParams2 = ConstraintLayout.LayoutParams(withe, height * 3)
        layoutParams2.let {
            it.startToStart = guideline.id
            // The right column has no chain of its own. views[2] copies the top of views[0] and
            // views[3] copies the bottom of views[1]; this lines up because both columns total 8
            // units.
            it.topToTop = views[0].id
        }
        addView(views[2], layoutParams2)//2
        val layoutParams3 = ConstraintLayout.LayoutParams(withe, height * 5)
        layoutParams3.let {
            it.startToStart = guideline.id
            it.bottomToBottom = views[1].id
        }
        addView(views[3], layoutParams3)//3
        return arrayOf(param[0], param[1])
    }
}
