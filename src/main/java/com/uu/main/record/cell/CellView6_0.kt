/*
 * Arranges six equal cells in two columns of three, using the 9:16 ratio passed to fetchSizeRadio,
 * with a vertical guideline at 50% between the columns. The left column is a packed vertical chain
 * from parent top to parent bottom. Each right-hand cell copies the top of its left neighbour, so
 * the right column follows the chain rather than forming one itself. The method returns the first
 * two values from fetchSizeRadio.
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
class CellView6_0: CellViewBase3 {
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
        val widthMax = (arr[0] / 2f).toInt()
        val heightMax = (arr[1] / 3f).toInt() - calculate(type,2)

        val central = Guideline(context)
        central.id = View.generateViewId()
        val guidelineParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        guidelineParams.orientation = ConstraintLayout.LayoutParams.VERTICAL
        guidelineParams.guidePercent = 0.5f
        addView(central, guidelineParams)


        val bt1 = fetchCellView(type)
        val bt2 = fetchCellView(type)
        val bt3 = fetchCellView(type)
        val bt4 = fetchCellView(type)
        val bt5 = fetchCellView(type)
        val bt6 = fetchCellView(type)

        // Ids are assigned before the params so that bt1 can point at bt2 before bt2 is added.
        bt1.id = View.generateViewId()
        bt2.id = View.generateViewId()
        bt3.id = View.generateViewId()
        bt4.id = View.generateViewId()
        bt5.id = View.generateViewId()
        bt6.id = View.generateViewId()

        val param21 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        // The right edges of the left column sit on the centre guideline.
        param21.endToEnd = central.id
        param21.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        param21.bottomToTop = bt2.id
        // bt1 is the chain head, so its packed style groups the three cells together in the
        // vertical middle of the parent.
        param21.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(bt1, param21)

        val param22 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param22.endToEnd = central.id
        param22.topToBottom = bt1.id
        param22.bottomToTop = bt3.id
        addView(bt2, param22)

        val param23 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param23.endToEnd = central.id
        param23.topToBottom = bt2.id
        param23.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(bt3, param23)

        // bt4 to bt6 start at the guideline and take their tops from bt1 to bt3 in turn, so any
        // shift of the chain moves them too.
        val param24 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param24.startToStart = central.id
        param24.topToTop = bt1.id
        addView(bt4, param24)

        val param25 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param25.startToStart = central.id
        param25.topToTop = bt2.id
        addView(bt5, param25)

        val param26 = ConstraintLayout.LayoutParams(widthMax, heightMax)
        param26.startToStart = central.id
        param26.topToTop = bt3.id
        addView(bt6, param26)

        return arrayOf(arr[0], arr[1])
    }
}
