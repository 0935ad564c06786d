/*
 * Builds six cells in two halves split by a horizontal guideline at 50%. Each half has a column of
 * two small cells on the left and one cell twice as wide and tall on the right. Sizes come from
 * fetchSizeRadio with 0.75f. Only bt2 and bt3 in the top half form a horizontal chain; every other
 * cell is placed from them or from the guideline. The method returns the first two values from
 * fetchSizeRadio.
 */
package com.uu.main.record.cell

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

/**
 * 6宫格，4:3
 */
class CellView6_1: CellViewBase3 {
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
        val heightMax = (arr[1] / 4f).toInt() - calculate(type,2)
        val central = Guideline(context)
        central.id = View.generateViewId()
        val guidelineParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        guidelineParams.orientation = ConstraintLayout.LayoutParams.HORIZONTAL
        guidelineParams.guidePercent = 0.5f
        addView(central, guidelineParams)


        val bt1 = fetchCellView(type)
        val bt2 = fetchCellView(type)
        val bt3 = fetchCellView(type)
        val bt4 = fetchCellView(type)
        val bt5 = fetchCellView(type)
        val bt6 = fetchCellView(type)

        // All ids are set before any params, because bt2's params refer to bt3 before bt3 is
        // added.
        bt2.id = View.generateViewId()
        bt3.id = View.generateViewId()
        bt1.id = View.generateViewId()
        bt4.id = View.generateViewId()
        bt5.id = View.generateViewId()
        bt6.id = View.generateViewId()

        val param21 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        // bt2 and bt3 form a packed horizontal chain across the parent, with bt2 as head, and both
        // rest on the guideline.
        param21.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        param21.endToStart = bt3.id
        param21.bottomToBottom = central.id
        param21.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(bt2, param21)

        val param22 = ConstraintLayout.LayoutParams(widthMax*2, heightMax*2)
        param22.startToEnd = bt2.id
        param22.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        param22.bottomToBottom = central.id
        addView(bt3, param22)

        // bt1 takes bt3's top and bt2's start, which puts it above bt2 in the upper left corner.
        val param23 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param23.topToTop = bt3.id
        param23.startToStart= bt2.id
        addView(bt1, param23)

        // The lower half repeats the pattern: bt4 hangs from the guideline in the left column, bt5
        // stacks under it, and the large bt6 sits to the right of bt4.
        val param24 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param24.topToTop = central.id
        param24.startToStart= bt2.id
        addView(bt4, param24)

        val param25 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param25.startToStart= bt2.id
        param25.topToBottom = bt4.id
        addView(bt5, param25)

        val param26 = ConstraintLayout.LayoutParams(widthMax*2, heightMax*2)
        param26.topToTop = central.id
        param26.startToEnd = bt4.id
        addView(bt6, param26)

        return arrayOf(arr[0], arr[1])
    }
}
