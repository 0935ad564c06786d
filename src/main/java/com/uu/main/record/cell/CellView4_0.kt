/*
 * Builds a two-by-two grid of four equal cells around a vertical and a horizontal guideline, each
 * at 50 percent of the container. addChildView gets a size from fetchSizeRadio with 1.3333334f and
 * makes each cell half the returned width and height less calculate(type, 2). It adds the
 * guidelines before the cells, anchors each cell to one quadrant's corner at the guidelines'
 * crossing, and returns the size pair.
 */
package com.uu.main.record.cell

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

/**
 * 四格田字布局
 */
class CellView4_0 : CellViewBase3 {
    constructor(
        context: Context,
        withP: Int,
        heightP: Int,
        @RecordC.CellViewType type: Int
    ) : super(context, withP, heightP, type)

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {

        val size = fetchSizeRadio(withP, heightP,1.3333334f)
        // With size [800, 600] and calculate returning 4, every cell is 396 × 296.
        val cellWith = (size[0] / 2f).toInt() - calculate(type,2)
        val cellHeight = (size[1] / 2f).toInt() - calculate(type,2)


        // 分割线
        val guidelineVertical = Guideline(context)
        // Guidelines get ids and are added first so the four LayoutParams below can name them as
        // targets.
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

        //初始化子布局
        var view1 =  fetchCellView(type)
        var view2 =  fetchCellView(type)
        var view3 =  fetchCellView(type)
        var view4 =  fetchCellView(type)

        // Every id is set here, before any LayoutParams is created.
        view1.id = generateViewId()
        view2.id = generateViewId()
        view3.id = generateViewId()
        view4.id = generateViewId()

        // Each cell is pinned only by the two edges that meet the guidelines: view1 top-left,
        // view2 top-right, view3 bottom-left and view4 bottom-right, so all four touch at the
        // centre.
        val lp2 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp2.endToEnd = guidelineVertical.id
        lp2.bottomToBottom = guidelineHorizontal.id
        addView(view1,lp2)

        val lp3 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp3.startToStart = guidelineVertical.id
        lp3.bottomToBottom = guidelineHorizontal.id
        addView(view2,lp3)


        val lp4 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp4.topToTop = guidelineHorizontal.id
        lp4.endToEnd = guidelineVertical.id
        addView(view3,lp4)

        val lp7 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp7.startToStart = guidelineVertical.id
        lp7.topToTop = guidelineHorizontal.id
        addView(view4,lp7)

        // Returns the fetched width and height in that order, not the cell sizes.
        return arrayOf(size[0],size[1])
    }
}
