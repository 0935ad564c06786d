/*
 * Lays out three cells in a ConstraintLayout-based container: one cell spanning the height to the
 * left of a vertical centre guideline, and two cells stacked to its right, split by a horizontal
 * centre guideline. addChildView asks fetchSizeRadio for a size using 1.3333334f and derives
 * half-width and half-height cell sizes from it. It then adds both guidelines, adds the three
 * cells anchored to them, and returns the size pair.
 */
package com.uu.main.record.cell

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.Guideline
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

/**
 * 三格布局：左侧一格占满高度，右侧上下两格
 */
class CellView3_2 : CellViewBase3 {
    /**
     * Forwards all arguments to CellViewBase3 unchanged.
     */
    constructor(
        context: Context,
        withP: Int,
        heightP: Int,
        @RecordC.CellViewType type: Int
    ) : super(context, withP, heightP, type)

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        Log.d("CellView ", "fetchSize,withP=" + withP + ",heightP=" + heightP)
        val size = fetchSizeRadio(withP, heightP, 1.3333334f)
        // Half the returned width minus calculate(type, 2); for example, a width of 800 with
        // calculate returning 4 gives 400 - 4 = 396.
        val cellWith = (size[0] / 2f).toInt() - calculate(type, 2)
        val cellHeight = (size[1] / 2f).toInt() - calculate(type, 2)
        //初始化子布局
        var view1 = fetchCellView(type)
        var view2 = fetchCellView(type)
        var view3 = fetchCellView(type)
        // 分割线
        val guidelineVertical = Guideline(context)
        // The guideline needs its id before lp2, lp3 and lp4 name it as a constraint target.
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


        view1.id = generateViewId()
        view2.id = generateViewId()
        view3.id = generateViewId()

        // Twice cellHeight, so a height of 600 with calculate returning 4 makes the tall cell 2 ×
        // (300 - 4) = 592 high; its end sits on the vertical guideline and it is centred
        // vertically between the parent's top and bottom.
        val lp2 = ConstraintLayout.LayoutParams(cellWith, cellHeight*2)
        lp2.endToEnd = guidelineVertical.id
        lp2.topToTop = PARENT_ID
        lp2.bottomToBottom = PARENT_ID
        addView(view1,lp2)

        // view2 starts at the vertical guideline and ends at the horizontal one, which puts it in
        // the top-right quadrant; view3 below mirrors this from the horizontal guideline's top.
        val lp3 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp3.startToStart = guidelineVertical.id
        lp3.bottomToBottom = guidelineHorizontal.id
        addView(view2,lp3)


        val lp4 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp4.topToTop = guidelineHorizontal.id
        lp4.startToStart = guidelineVertical.id
        addView(view3,lp4)

        return arrayOf(size[0],size[1])
    }
}
