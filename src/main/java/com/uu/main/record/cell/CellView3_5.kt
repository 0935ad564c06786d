/*
 * Places two cells side by side on top and one double-width cell below them. addChildView gets a
 * size from fetchSizeRadio with 1.0f and derives half-width and half-height cells less
 * calculate(type, 2). It then links the cells into one horizontal and one vertical chain and
 * returns the size pair.
 */
package com.uu.main.record.cell

import android.content.Context
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

/**
 * 本布局为割裂式布局：上方左右两格，下方一格占满宽度
 */
class CellView3_5 : CellViewBase3 {
    constructor(
        context: Context,
        withP: Int,
        heightP: Int,
        @RecordC.CellViewType type: Int
    ) : super(context, withP, heightP, type)

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        Log.d("CellView24 ", "fetchSize,withP=" + withP + ",heightP=" + heightP)
        val size = fetchSizeRadio(withP, heightP,1.0f)
        val cellWith = (size[0] / 2f).toInt() - calculate(type,2)
        val cellHeight = (size[1] / 2f).toInt()- calculate(type,2)
        //初始化子布局
        var view1 =  fetchCellView(type)
        var view2 =  fetchCellView(type)
        var view3 =  fetchCellView(type)
        // All ids exist before the params below, which refer to each other's ids in both
        // directions.
        view1.id = generateViewId()
        view2.id = generateViewId()
        view3.id = generateViewId()

        val lp2 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp2.startToStart =PARENT_ID
        lp2.topToTop = PARENT_ID
        lp2.endToStart=view2.id
        lp2.bottomToTop=view3.id
        // view1 heads both the horizontal chain with view2 and the vertical chain with view3, so
        // both packed styles are set on it.
        lp2.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        lp2.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(view1,lp2)

        val lp3 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp3.startToEnd =view1.id
        lp3.endToEnd= PARENT_ID
        lp3.bottomToTop=view3.id
        addView(view2,lp3)

        // cellWith * 2 matches the top row: a width of 800 with calculate returning 4 makes the
        // bottom cell 2 × 396 = 792 wide, centred between view1's start and view2's end.
        val lp4 = ConstraintLayout.LayoutParams(cellWith*2 , cellHeight)
        lp4.startToStart =view1.id
        lp4.bottomToBottom =  PARENT_ID
        lp4.endToEnd= view2.id
        lp4.topToBottom=view1.id
        addView(view3,lp4)
        return arrayOf(size[0],size[1])
    }

}
