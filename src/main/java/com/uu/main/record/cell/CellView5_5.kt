/*
 * Builds five cells from fetchCellView: a band four units wide and two tall across the top, and a
 * row of four single-unit cells below it. The band and the first bottom cell form a packed
 * vertical chain between the parent's top and bottom, and the band is centred horizontally. The
 * other bottom cells follow each other left to right from the first.
 */
package com.uu.main.record.cell

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

// 上方一个宽格，下方四个小格
class CellView5_5(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val arr = fetchSizeRadio(withP, heightP, (3f / 4f))

        // 计算宽占比部分
        var w = (arr[0] / 4f).toInt()
        //计算高占比部分
        val itemH = calculate(type, 2)
        // w is a quarter of arr[0] and h a third of arr[1] less the calculate amount, so the
        // band's 4w spans exactly the bottom row. For example, arr[0]=1000 gives w=250 and a band
        // of 1000.
        var h = (arr[1] / 3f).toInt() - itemH

        val view5 = fetchCellView(type)
        val view1 = fetchCellView(type)
        val view2 = fetchCellView(type)
        val view3 = fetchCellView(type)
        val view4 = fetchCellView(type)

        var id = View.generateViewId()
        view5.id = id
        id = View.generateViewId()
        view1.id = id
        id = View.generateViewId()
        view2.id = id
        id = View.generateViewId()
        view3.id = id
        id = View.generateViewId()
        view4.id = id

        val params5 = LayoutParams(w * 4, h * 2).also {
            it.topToTop = LayoutParams.PARENT_ID
            it.startToStart = LayoutParams.PARENT_ID
            it.endToEnd = LayoutParams.PARENT_ID
            it.bottomToTop = view1.id
            it.verticalChainStyle = LayoutParams.CHAIN_PACKED
        }
        this.addView(view5, params5)

        val params2 = LayoutParams(w, h).also {
            it.bottomToBottom = PARENT_ID
            // Starting at the band's start anchors the row under it; each later cell starts at the
            // previous cell's end.
            it.startToStart = view5.id
            it.topToBottom = view5.id
        }
        this.addView(view1, params2)

        val params3 = LayoutParams(w, h).also {
            it.topToBottom = view5.id
            it.startToEnd = view1.id
        }
        this.addView(view2, params3)

        val params4 = LayoutParams(w, h).also {
            it.startToEnd = view2.id
            it.topToBottom = view5.id
        }
        this.addView(view3, params4)

        val params5x = LayoutParams(w, h).also {
            it.startToEnd = view3.id
            it.topToBottom = view5.id
        }
        this.addView(view4, params5x)
        return arrayOf(arr[0], arr[1])
    }
}
