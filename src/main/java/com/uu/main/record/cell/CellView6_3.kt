/*
 * Places six cells on a 3×3 grid: a column of three small cells on the left, a large cell covering
 * the upper right two-by-two block, and two small cells under it. Sizes come from fetchSizeRadio
 * with 0.75f and no calculate offset. bt1 heads both a vertical chain down the left column and a
 * horizontal chain with bt4. The method returns the first two values from fetchSizeRadio.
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
class CellView6_3 : CellViewBase3 {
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

        // Ids are set first, since bt1's params refer to bt4 and bt2 before they are added.
        bt1.id = View.generateViewId()
        bt2.id = View.generateViewId()
        bt3.id = View.generateViewId()
        bt4.id = View.generateViewId()
        bt5.id = View.generateViewId()
        bt6.id = View.generateViewId()

        val param21 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param21.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        param21.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        param21.endToStart = bt4.id
        param21.bottomToTop = bt2.id
        // As chain head, bt1 sets both chains to packed, grouping the left column vertically and
        // bt1 with bt4 horizontally.
        param21.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        param21.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(bt1, param21)

        val param22 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param22.topToBottom = bt1.id
        param22.startToStart = bt1.id
        param22.bottomToTop = bt3.id
        addView(bt2, param22)

        val param23 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param23.topToBottom = bt2.id
        param23.startToStart = bt1.id
        param23.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(bt3, param23)



        // bt4 takes bt1's top and sits to its right, spanning the top two rows.
        val param24 = ConstraintLayout.LayoutParams(widthMax*2, heightMax*2)
        param24.topToTop = bt1.id
        param24.startToEnd = bt1.id
        param24.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        addView(bt4, param24)

        // bt5 and bt6 sit under bt4, with bt5 flush with its start and bt6 to the right of bt5.
        val param25 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param25.startToStart = bt4.id
        param25.topToBottom = bt4.id
        addView(bt5, param25)

        val param26 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param26.topToBottom = bt4.id
        param26.startToEnd = bt5.id
        addView(bt6, param26)

        return arrayOf(arr[0], arr[1])
    }
}
