/*
 * Lays out five cells in three rows: two above, one wide cell in the middle and two below. The
 * middle cell is centred in the parent and all the others are anchored to it. Sizes come from
 * fetchSizeRadio with 0.75f, and the method returns that pair.
 */
package com.uu.main.record.cell

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

/**
 * 5宫格 4:3 上中下3排，上2中1下2
 */
class CellView5_8: CellViewBase3 {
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
        val widthMin = (arr[0] / 2f).toInt() - calculate(type,2)
        // A third of the height, less the same offset, shared by all three rows.
        val heightMin = (arr[1] / 3f).toInt() - calculate(type,2)

        val bt1 = fetchCellView(type)
        val bt2 = fetchCellView(type)
        val bt3 = fetchCellView(type)
        val bt4 = fetchCellView(type)
        val bt5 = fetchCellView(type)

        bt1.id = View.generateViewId()
        bt2.id = View.generateViewId()
        bt3.id = View.generateViewId()
        bt4.id = View.generateViewId()
        bt5.id = View.generateViewId()

        val param21 = ConstraintLayout.LayoutParams(widthMin * 2, heightMin)
        // Constraining all four sides to the parent centres bt1 in both directions, which places
        // the outer rows evenly above and below it.
        param21.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        param21.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        param21.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        param21.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        addView(bt1, param21)

        // bt2 and bt3 sit on top of bt1, one flush with its start and one flush with its end; bt4
        // and bt5 do the same below it.
        val param22 = ConstraintLayout.LayoutParams(widthMin, heightMin)
        param22.bottomToTop = bt1.id
        param22.startToStart = bt1.id
        addView(bt2, param22)

        val param23 = ConstraintLayout.LayoutParams(widthMin, heightMin)
        param23.bottomToTop = bt1.id
        param23.endToEnd = bt1.id
        addView(bt3, param23)

        val param24 = ConstraintLayout.LayoutParams(widthMin, heightMin)
        param24.topToBottom = bt1.id
        param24.startToStart = bt1.id
        addView(bt4, param24)

        val param25 = ConstraintLayout.LayoutParams(widthMin, heightMin)
        param25.topToBottom = bt1.id
        param25.endToEnd = bt1.id
        addView(bt5, param25)

        return arrayOf(arr[0], arr[1])
    }
}
