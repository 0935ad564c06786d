/*
 * Lays out three equal cells side by side in a horizontal chain. addChildView gets a size from
 * fetchSizeRadio with 1.3333334f and gives each cell a third of the width and the full height,
 * each less calculate(type, 2). It then links the cells to each other and to the parent, and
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
 * 三格横向排列
 */
class CellView3_3 : CellViewBase3 {
    constructor(
        context: Context,
        withP: Int,
        heightP: Int,
        @RecordC.CellViewType type: Int
    ) : super(context, withP, heightP, type)

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type:Int): Array<Int> {
        Log.d("CellView ", "fetchSize,withP=" + withP + ",heightP=" + heightP)
        val size = fetchSizeRadio(withP, heightP,1.3333334f)
        // A width of 900 with calculate returning 4 gives each cell 300 - 4 = 296; toInt truncates
        // any fractional third.
        val cellWith = (size[0] /3f).toInt() - calculate(type,2)
        val cellHeight = size[1] - calculate(type,2)
        //初始化子布局
        var view1 =  fetchCellView(type)
        var view2 =  fetchCellView(type)
        var view3 =  fetchCellView(type)
        // All three ids are assigned before the LayoutParams are built because each cell's params
        // read a neighbour's id; set later, those fields would hold View.NO_ID.
        view1.id = generateViewId()
        view2.id = generateViewId()
        view3.id = generateViewId()
        val lp2 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp2.startToStart =PARENT_ID
        lp2.endToStart=view2.id
        lp2.bottomToBottom =  PARENT_ID
        lp2.topToTop =  PARENT_ID
        // view1 is the chain head, so its chain style governs the whole chain; packed keeps the
        // three cells together and centred.
        lp2.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(view1,lp2)

        val lp3 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp3.startToEnd=view1.id
        lp3.endToStart=view3.id
        lp3.bottomToBottom =  PARENT_ID
        lp3.topToTop =  PARENT_ID
        addView(view2,lp3)

        val lp4 = ConstraintLayout.LayoutParams(cellWith, cellHeight)
        lp4.startToEnd=view2.id
        lp4.endToEnd=PARENT_ID
        lp4.bottomToBottom =  PARENT_ID
        lp4.topToTop =  PARENT_ID
        addView(view3,lp4)

        return arrayOf(size[0],size[1])
    }

}
