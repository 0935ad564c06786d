/*
 * Lays out four cells from fetchCellView in two columns split by a vertical guideline at the
 * middle, using ConstraintLayout rules. Widths and heights come from the first two entries that
 * fetchSizeRadio returns for 9f/16. The left cells form a packed vertical chain. The right cells
 * are pinned to the top of the first left cell and the bottom of the second, so both columns share
 * their top and bottom edges.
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

// 左右两列：左列上高下矮，右列上矮下高
class CellView4_9(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val arr = fetchSizeRadio(withP, heightP, (9f / 16))
        // 计算宽占比部分
        val itemW = calculate(type, 2)
        var w = (arr[0] / 2f).toInt() - itemW
        //计算高占比部分
        val itemH = calculate(type, 1)
        // The height unit is a truncated fifth of arr[1], less the amount calculate returns, and
        // each column takes 3+2 units. Example: arr[1]=1602 gives 320.4, truncated to 320;
        // subtracting 10 gives h=310, so the cells are 930 and 620 and each column is 1550.
        var h = (arr[1] / 5f).toInt() - itemH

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

        // All ids are assigned before any params are built, because params1 already refers to
        // view2.
        var id = View.generateViewId()
        view1.id = id
        id = View.generateViewId()
        view2.id = id
        id = View.generateViewId()
        view3.id = id
        id = View.generateViewId()
        view4.id = id

        val params1 = LayoutParams(w, h*3).also {
            it.endToEnd = guideline.id
            it.topToTop = LayoutParams.PARENT_ID
            it.bottomToTop = view2.id
            it.verticalChainStyle = LayoutParams.CHAIN_PACKED
        }
        this.addView(view1, params1)

        val params2 = LayoutParams(w, h*2).also {
            it.endToEnd = guideline.id
            it.topToBottom = view1.id
            it.bottomToBottom = LayoutParams.PARENT_ID
        }
        this.addView(view2, params2)

        // The right-top cell is 2 units tall. With view4 (3 units) bottom-aligned to view2, the
        // right column fills the same 5 units as the left.
        val params3 = LayoutParams(w, h*2).also {
            it.startToStart = guideline.id
            it.topToTop = view1.id
        }
        this.addView(view3, params3)

        val params4 = LayoutParams(w, h*3).also {
            it.startToStart = guideline.id
            it.bottomToBottom = view2.id
        }
        this.addView(view4, params4)

        // Hands back the first two sizing entries unchanged, not the cell sizes.
        return arrayOf(arr[0], arr[1])
    }
}
