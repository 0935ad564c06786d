/*
 * Places six cells on a 3×3 grid: one full-width cell along the bottom, a tall cell on the left
 * above it, and two stacked pairs of small cells to its right. Sizes come from fetchSizeRadio with
 * 0.75f and no calculate offset, and the method returns that pair.
 */
package com.uu.main.record.cell

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.fetchSizeRadio

/**
 * 6宫格，4:3
 */
class CellView6_10 : CellViewBase3 {
    constructor(
        context: Context,
        withP: Int,
        heightP: Int,
        @RecordC.CellViewType type: Int,
    ) : super(context, withP, heightP, type)

    override fun addChildView(
        withP: Int,
        heightP: Int,
        @RecordC.CellViewType type: Int
    ): Array<Int> {
        val arr = fetchSizeRadio(withP, heightP, 0.75f)
        //6宫格固定宽度
        val widthMax = (arr[0] / 3f).toInt()
        val heightMax = (arr[1] / 3f).toInt()

        val bt1 = fetchCellView(type)
        val bt2 = fetchCellView(type)
        val bt3 = fetchCellView(type)
        val bt4 = fetchCellView(type)
        val bt5 = fetchCellView(type)
        val bt6 = fetchCellView(type)

        // All ids are set first, because bt6's params refer to bt1 before bt1 is added.
        bt6.id = View.generateViewId()
        bt1.id = View.generateViewId()
        bt2.id = View.generateViewId()
        bt3.id = View.generateViewId()
        bt4.id = View.generateViewId()
        bt5.id = View.generateViewId()


        val param21 = ConstraintLayout.LayoutParams(widthMax * 3, heightMax)
        // bt6 is centred horizontally and linked to bt1 in a vertical chain between the parent's
        // top and bottom.
        param21.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        param21.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        param21.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        param21.topToBottom = bt1.id
        param21.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(bt6, param21)

        val param23 = ConstraintLayout.LayoutParams(widthMax, heightMax * 2)
        param23.bottomToTop = bt6.id
        param23.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        // bt1 shares bt6's start edge, so the left column lines up with the bottom row.
        param23.startToStart = bt6.id
        addView(bt1, param23)

        // bt2 and bt3 stack in the middle column, right of bt1. bt4 and bt5 stack in the right
        // column, aligned to bt6's end, with bt4 level with bt1's top and bt5 sitting on bt6's
        // top.
        val param25 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param25.topToTop = bt1.id
        param25.startToEnd = bt1.id
        addView(bt2, param25)

        val param26 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param26.topToBottom = bt2.id
        param26.startToEnd = bt1.id
        addView(bt3, param26)

        val param27 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param27.topToTop = bt1.id
        param27.endToEnd = bt6.id
        addView(bt4, param27)

        val param28 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param28.bottomToTop = bt6.id
        param28.endToEnd = bt6.id
        addView(bt5, param28)

        return arrayOf(arr[0], arr[1])
    }
}
