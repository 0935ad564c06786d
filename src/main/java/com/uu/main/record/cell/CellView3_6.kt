/*
 * Places two cells side by side on top and one full-width cell below them, using the same chain
 * wiring as the other split layouts but 0.75f as the fetchSizeRadio argument. The cell width is
 * half the returned width with no calculate(type, 2) margin, while the height keeps the margin;
 * addChildView returns the size pair.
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
class CellView3_6 : CellViewBase3 {
    constructor(
        context: Context,
        withP: Int,
        heightP: Int,
        @RecordC.CellViewType type: Int
    ) : super(context, withP, heightP, type)

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        Log.d("CellView24 ", "fetchSize,withP=" + withP + ",heightP=" + heightP)
        val size = fetchSizeRadio(withP, heightP,0.75f)
        // A width of 600 makes each cell 300 wide; an odd width such as 601 also truncates to 300,
        // so the top pair can be one pixel short of size[0].
        val cellWith = (size[0] / 2f).toInt()
        val cellHeight = (size[1] / 2f).toInt() - calculate(type,2)
        //初始化子布局
        var view1 =  fetchCellView(type)
        var view2 =  fetchCellView(type)
        var view3 =  fetchCellView(type)
        view1.id = generateViewId()
        view2.id = generateViewId()
        view3.id = generateViewId()

        val lp2 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp2.startToStart =PARENT_ID
        lp2.topToTop = PARENT_ID
        lp2.endToStart=view2.id
        lp2.bottomToTop=view3.id
        lp2.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        // view1 heads both chains, so the packed styles set here apply to the top row and to the
        // column it forms with view3.
        lp2.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(view1,lp2)

        val lp3 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp3.startToEnd =view1.id
        lp3.endToEnd= PARENT_ID
        lp3.bottomToTop=view3.id
        addView(view2,lp3)

        // The bottom cell takes size[0] itself rather than cellWith * 2, and is centred between
        // view1's start and view2's end.
        val lp4 = ConstraintLayout.LayoutParams(size[0] , cellHeight)
        lp4.startToStart =view1.id
        lp4.bottomToBottom =  PARENT_ID
        lp4.endToEnd= view2.id
        lp4.topToBottom=view1.id
        addView(view3,lp4)
        return arrayOf(size[0],size[1])
    }

}
