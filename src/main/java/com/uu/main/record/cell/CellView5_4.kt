/*
 * Lays out five cells from fetchCellView as three columns: a full-height cell in the centre and
 * two half-height cells on each side. The centre cell is the only one constrained to the parent
 * and is centred there. Each side cell is aligned to the centre cell's top or bottom and to its
 * left or right edge. Sizes come from fetchSizeRadio with 3f/4f.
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
import com.uu.main.record.utils.logD

// 中间一个高格，左右各两个小格
class CellView5_4(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val arr = fetchSizeRadio(withP, heightP, (3f / 4f))

        // 计算宽占比部分
        var w = (arr[0] / 3f).toInt()
        //计算高占比部分
        val itemH = calculate(type, 2)
        // h is half of arr[1] less the calculate amount, so the centre cell's 2h equals the two
        // stacked side cells. For example, arr[1]=1000 with 4 subtracted gives h=496 and a centre
        // of 992.
        var h = (arr[1] / 2f).toInt() - itemH
        // Log output only; nothing below reads it.
        logD("CellView54 arr[1]=${arr[1]},heightP=$heightP,heightMin=$h")

        val view1 = fetchCellView(type)
        val view5 = fetchCellView(type)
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

        val params5 = LayoutParams(w, h*2).also {
            it.topToTop = PARENT_ID
            it.startToStart = PARENT_ID
            it.endToEnd = PARENT_ID
            it.bottomToBottom = PARENT_ID
        }
        this.addView(view5, params5)

        val params1 = LayoutParams(w, h).also {
            it.endToStart = view5.id
            it.topToTop = view5.id
        }
        this.addView(view1, params1)

        // Bottom-aligned to view5 on the left, so together with view1 the left column exactly
        // covers the centre's 2h.
        val params2 = LayoutParams(w, h).also {
            it.endToStart = view5.id
            it.bottomToBottom = view5.id
        }
        this.addView(view2, params2)

        val params3 = LayoutParams(w, h).also {
            it.topToTop = view5.id
            it.startToEnd = view5.id
        }
        this.addView(view3, params3)

        val params4 = LayoutParams(w, h).also {
            it.bottomToBottom = view5.id
            it.startToEnd = view5.id
        }
        this.addView(view4, params4)

        return arrayOf(arr[0], arr[1])
    }
}
