/*
 * Splits the area into two rows of five cells, with two wide cells above and three narrower ones
 * below, all sized from what fetchSizeRadio returns for withP, heightP and 0.75f. A vertical and a
 * horizontal guideline, both at 50%, mark the centre. The top row hangs off both guidelines, and
 * the bottom row runs left to right from bt1's left edge. addChildView returns the first two
 * values from fetchSizeRadio, not withP and heightP.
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
import com.uu.main.record.utils.logD

/**
 * 5宫格 4:3 2排，上2下3
 */
class CellView5_7: CellViewBase3 {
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
        //5宫格固定宽度
        val widthMax = (arr[0] / 6f).toInt()
        // Each row gets half of arr[1], less calculate(type, 2), and all five cells share this
        // height.
        val heightMin = (arr[1] / 2f).toInt() - calculate(type,2)
        // Logs the computed row height next to its inputs.
        logD("CellView57 arr[1]=${arr[1]},heightP=$heightP,heightMin=$heightMin")

        val guide1 = Guideline(context)
        guide1.id = View.generateViewId()
        val params1 = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params1.orientation = ConstraintLayout.LayoutParams.VERTICAL
        params1.guidePercent = 0.5f
        addView(guide1, params1)


        val guide2 = Guideline(context)
        guide2.id = View.generateViewId()
        val params2 = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params2.orientation = ConstraintLayout.LayoutParams.HORIZONTAL
        params2.guidePercent = 0.5f
        addView(guide2, params2)

        val bt1 = fetchCellView(type)
        val bt2 = fetchCellView(type)
        val bt3 = fetchCellView(type)
        val bt4 = fetchCellView(type)
        val bt5 = fetchCellView(type)

        // Ids must be set before any params refer to them, because each constraint field stores
        // the Int id at assignment time; an unset id is still View.NO_ID.
        bt1.id = View.generateViewId()
        bt2.id = View.generateViewId()
        bt3.id = View.generateViewId()
        bt4.id = View.generateViewId()
        bt5.id = View.generateViewId()

        val param21 = ConstraintLayout.LayoutParams(widthMax * 3, heightMin)
        // bt1's bottom sits on the horizontal centre line and its right edge on the vertical one;
        // bt2 mirrors it on the right.
        param21.bottomToBottom = guide2.id
        param21.endToEnd = guide1.id
        addView(bt1, param21)

        val param22 = ConstraintLayout.LayoutParams(widthMax * 3, heightMin)
        param22.bottomToBottom = guide2.id
        param22.startToStart = guide1.id
        addView(bt2, param22)

        // The bottom row starts at bt1's start, so it lines up with the left edge of the top row,
        // and bt4 and bt5 each attach to the end of the cell before them.
        val param23 = ConstraintLayout.LayoutParams(widthMax * 2, heightMin)
        param23.topToTop = guide2.id
        param23.startToStart = bt1.id
        addView(bt3, param23)

        val param24 = ConstraintLayout.LayoutParams(widthMax * 2, heightMin)
        param24.topToTop = guide2.id
        param24.startToEnd = bt3.id
        addView(bt4, param24)

        val param25 = ConstraintLayout.LayoutParams(widthMax * 2, heightMin)
        param25.topToTop = guide2.id
        param25.startToEnd = bt4.id
        addView(bt5, param25)

        return arrayOf(arr[0], arr[1])
    }
}
