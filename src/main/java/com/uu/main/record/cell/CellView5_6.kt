/*
 * Places five cells from fetchCellView in two columns split by a guideline at 50%, four stacked on
 * the left and one tall cell on the right. Sizes come from fetchSizeRadio with 3f/4f. The left
 * cells form a packed vertical chain between the parent's top and bottom. The right cell is
 * centred vertically on its own, so both columns end up centred with the same height.
 */
package com.uu.main.record.cell

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.Guideline
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

// 左列四格，右列一个高格
class CellView5_6(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val arr = fetchSizeRadio(withP, heightP, (3f / 4f))

        // 计算宽占比部分
        var w = (arr[0] / 2f).toInt()
        //计算高占比部分
        val itemH = calculate(type, 2)
        // A quarter of arr[1] less the calculate amount. The four left cells give 4h and the right
        // cell is set to 4h. For example, arr[1]=1200 with 5 subtracted gives h=295 and a column
        // of 1180.
        var h = (arr[1] / 4f).toInt() - itemH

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

        // Ids are set before params because the chain links point at cells added later, such as
        // view2 from view1.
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

        val params1 = LayoutParams(w, h).also {
            it.endToEnd = guideline.id
            it.topToTop = LayoutParams.PARENT_ID
            it.bottomToTop = view2.id
            it.verticalChainStyle = LayoutParams.CHAIN_PACKED
        }
        this.addView(view1, params1)

        val params2 = LayoutParams(w, h).also {
            it.endToEnd = guideline.id
            it.topToBottom = view1.id
            it.bottomToTop = view3.id
        }
        this.addView(view2, params2)

        val params3 = LayoutParams(w, h).also {
            it.endToEnd = guideline.id
            it.topToBottom = view2.id
            it.bottomToTop = view4.id
        }
        this.addView(view3, params3)

        val params4 = LayoutParams(w, h).also {
            it.endToEnd = guideline.id
            it.topToBottom = view3.id
            it.bottomToBottom = LayoutParams.PARENT_ID
        }
        this.addView(view4, params4)
        // Centred between the parent's top and bottom rather than tied to the chain. It lines up
        // with the left column because both are 4h tall and both are centred.
        val params5 = LayoutParams(w, h*4).also {
            it.startToStart = guideline.id
            it.topToTop = LayoutParams.PARENT_ID
            it.bottomToBottom = PARENT_ID
        }
        this.addView(view5, params5)
        return arrayOf(arr[0], arr[1])
    }
}
