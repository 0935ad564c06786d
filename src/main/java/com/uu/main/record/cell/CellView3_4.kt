/*
 * Stacks three equal cells top to bottom in a vertical chain. addChildView gets a size from
 * fetchSizeRadio with 0.5625f and makes each cell the full returned width and a third of the
 * height less calculate(type, 2). It then chains the cells between the parent's top and bottom and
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
 * 三格纵向排列
 */
class CellView3_4 : CellViewBase3 {
    constructor(
        context: Context,
        withP: Int,
        heightP: Int,
        @RecordC.CellViewType type: Int
    ) : super(context, withP, heightP, type)

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        Log.d("CellView ", "fetchSize,withP=" + withP + ",heightP=" + heightP)
        val size = fetchSizeRadio(withP, heightP ,0.5625f)
        val cellWith = size[0]
        // A height of 1200 with calculate returning 4 gives 400 - 4 = 396 per cell; no margin is
        // subtracted from the width.
        val cellHeight = (size[1] /3f).toInt() -calculate(type, 2)
        //初始化子布局
        var view1 =  fetchCellView(type)
        var view2 =  fetchCellView(type)
        var view3 =  fetchCellView(type)
        // Ids come first because lp2 and lp3 read view2's and view3's ids when linking the chain.
        view1.id = generateViewId()
        view2.id = generateViewId()
        view3.id = generateViewId()
        val lp2 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp2.startToStart =PARENT_ID
        lp2.endToEnd=PARENT_ID
        lp2.bottomToTop=view2.id
        lp2.topToTop =  PARENT_ID
        // Set on view1, the head of the vertical chain, so the three cells stay packed together
        // and centred vertically.
        lp2.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(view1,lp2)

        val lp3 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp3.startToStart =PARENT_ID
        lp3.endToEnd= PARENT_ID
        lp3.topToBottom=view1.id
        lp3.bottomToTop=view3.id
        addView(view2,lp3)

        val lp4 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp4.startToStart =PARENT_ID
        lp4.endToEnd= PARENT_ID
        lp4.bottomToBottom =  PARENT_ID
        lp4.topToBottom=view2.id
        addView(view3,lp4)

        return arrayOf(size[0],size[1])
    }


}
