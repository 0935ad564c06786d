/*
 * Lays out two stacked cells to the left of a vertical centre guideline and one tall cell to its
 * right, with 0.75f as the fetchSizeRadio argument. Cells are half the returned width with no
 * margin and half the height less calculate(type, 2). Both guidelines sit at 50 percent, the left
 * cells meet at their crossing point, and the tall cell shares view1's top. addChildView returns
 * the size pair.
 */
package com.uu.main.record.cell

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

/**
 * 三格布局：左侧上下两格，右侧一格占满高度
 */
class CellView3_9 : CellViewBase3 {
    constructor(
        context: Context,
        withP: Int,
        heightP: Int,
        @RecordC.CellViewType type: Int
    ) : super(context, withP, heightP, type)

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        Log.d("CellView ", "fetchSize,withP=" + withP + ",heightP=" + heightP)
        val size = fetchSizeRadio(withP, heightP,0.75f)
        // A width of 600 makes each cell 300 wide, so the left and right cells together fill the
        // width exactly only when it is even.
        val cellWith = (size[0] / 2f).toInt()
        val cellHeight = (size[1] / 2f).toInt() - calculate(type,2)
        //初始化子布局
        var view1 =  fetchCellView(type)
        var view2 =  fetchCellView(type)
        var view3 =  fetchCellView(type)

        // 分割线
        val guidelineVertical = Guideline(context)
        // The guideline ids must be set before lp2 to lp4 use them as constraint targets.
        guidelineVertical.id = generateViewId()
        val lp5 = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp5.orientation = ConstraintLayout.LayoutParams.VERTICAL // 垂直
        lp5.guidePercent = 0.5f
        addView(guidelineVertical, lp5)

        val guidelineHorizontal = Guideline(context)
        guidelineHorizontal.id = generateViewId()
        val lp6 = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp6.orientation = ConstraintLayout.LayoutParams.HORIZONTAL // 水平
        lp6.guidePercent = 0.5f
        addView(guidelineHorizontal, lp6)


        // view1's id must be set before lp4 reads it for topToTop.
        view1.id = generateViewId()
        view2.id = generateViewId()
        view3.id = generateViewId()

        // view1 sits with its end on the vertical guideline and its bottom on the horizontal one;
        // view2 takes the quadrant below it.
        val lp2 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp2.endToEnd = guidelineVertical.id
        lp2.bottomToBottom = guidelineHorizontal.id
        addView(view1,lp2)

        val lp3 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp3.topToTop = guidelineHorizontal.id
        lp3.endToEnd = guidelineVertical.id
        addView(view2,lp3)


        // Twice cellHeight: a height of 600 with calculate returning 4 gives 2 × 296 = 592, the
        // height of the two left cells stacked.
        val lp4 = ConstraintLayout.LayoutParams(cellWith, cellHeight*2)
        lp4.startToStart =guidelineVertical.id
        lp4.topToTop = view1.id
        addView(view3,lp4)

        return arrayOf(size[0],size[1])
    }
}
