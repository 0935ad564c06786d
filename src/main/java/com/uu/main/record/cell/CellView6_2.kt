/*
 * Builds six cells in two halves split by a horizontal guideline at 50%. Each half has a cell
 * twice as wide and tall on the left and two small stacked cells on the right. Sizes come from
 * fetchSizeRadio with the 9:16 ratio 0.5625f. Only bt1 and bt2 form a chain; the rest hang off
 * them and the guideline. The method returns the first two values from fetchSizeRadio.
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
 * 6宫格，9:16
 */
class CellView6_2 : CellViewBase3 {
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
        val arr = fetchSizeRadio(withP, heightP, 0.5625f)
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

        // Ids are assigned before the params, because bt1's params name bt2 before bt2 is added.
        bt1.id = View.generateViewId()
        bt2.id = View.generateViewId()
        bt3.id = View.generateViewId()
        bt4.id = View.generateViewId()
        bt5.id = View.generateViewId()
        bt6.id = View.generateViewId()

        val param21 = ConstraintLayout.LayoutParams(widthMax*2, heightMax*2)
        // bt1 heads a packed horizontal chain with bt2, and both rest their bottoms on the
        // guideline.
        param21.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        param21.endToStart = bt2.id
        param21.bottomToBottom = central.id
        param21.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(bt1, param21)

        val param22 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param22.startToEnd = bt1.id
        param22.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        param22.bottomToBottom = central.id
        addView(bt2, param22)

        // bt3 sits directly above bt2 in the right column of the upper half.
        val param23 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param23.bottomToTop = bt2.id
        param23.startToStart= bt2.id
        addView(bt3, param23)

        // The lower half starts at the guideline: bt4 is left-aligned with bt1, bt5 sits to its
        // right, and bt6 stacks under bt5.
        val param24 = ConstraintLayout.LayoutParams(widthMax*2, heightMax*2)
        param24.topToTop = central.id
        param24.startToStart= bt1.id
        addView(bt4, param24)

        val param25 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param25.startToEnd= bt4.id
        param25.topToTop = central.id
        addView(bt5, param25)

        val param26 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param26.topToBottom = bt5.id
        param26.startToEnd= bt4.id
        addView(bt6, param26)

        return arrayOf(arr[0], arr[1])
    }
}
