/*
 * Places five cells from fetchCellView in two columns about a vertical guideline at 50%, three to
 * its left and two to its right. The sizing entries come from fetchSizeRadio with 9f/16. The left
 * cells make a packed vertical chain centred between the parent's top and bottom. The right column
 * hangs from the top of view1, so each column spans six height units from the same top edge.
 */
package com.uu.main.record.cell

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.Guideline
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

// 左列三格，右列两格
class CellView5_2(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val arr = fetchSizeRadio(withP, heightP, (9f / 16))

        // 计算宽占比部分
        var w = (arr[0] / 2f).toInt()
        //计算高占比部分
        val itemH = calculate(type, 2)
        // A truncated sixth of arr[1] less the calculate amount. For example, arr[1]=1920 with 8
        // subtracted gives 320-8=312, so left cells are 624, right cells are 936, and both columns
        // are 1872.
        var h = (arr[1] / 6f).toInt() - itemH

        val guideline = Guideline(context).also {
            it.id = View.generateViewId()
        }
        val paramsGuide = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
            it.orientation = LayoutParams.VERTICAL
            it.guidePercent = 0.5f
        }
        this.addView(guideline, paramsGuide)

        val view1 = fetchCellView(type)
        val view2 = fetchCellView(type)
        val view3 = fetchCellView(type)
        val view4 = fetchCellView(type)
        val view5 = fetchCellView(type)

        // Ids come first because the params for view1 and view2 point at view2 and view3 before
        // those are added.
        var id = View.generateViewId()
        view1.id = id
        id = View.generateViewId()
        view2.id = id
        id = View.generateViewId()
        view3.id = id
        id = View.generateViewId()
        view4.id = id
        id = View.generateViewId()
        view5.id = id

        val params2 = LayoutParams(w, h*2).also {
            it.endToEnd = guideline.id
            it.topToTop = LayoutParams.PARENT_ID
            it.bottomToTop = view2.id
            it.verticalChainStyle = LayoutParams.CHAIN_PACKED
        }
        this.addView(view1, params2)

        val params3 = LayoutParams(w, h*2).also {
            it.endToEnd = guideline.id
            it.bottomToTop = view3.id
            it.topToBottom = view1.id
        }
        this.addView(view2, params3)

        val params4 = LayoutParams(w, h*2).also {
            it.endToEnd = guideline.id
            it.topToBottom = view2.id
            it.bottomToBottom = LayoutParams.PARENT_ID
        }
        this.addView(view3, params4)

        val params1 = LayoutParams(w, h*3).also {
            it.startToStart = guideline.id
            it.topToTop = view1.id
        }
        this.addView(view4, params1)

        // Sits under view4 at the guideline; its 3 units finish the right column level with
        // view3's bottom.
        val params5 = LayoutParams(w, h*3).also {
            it.topToBottom = view4.id
            it.startToStart = guideline.id
        }
        this.addView(view5, params5)

        return arrayOf(arr[0], arr[1])
    }
}
