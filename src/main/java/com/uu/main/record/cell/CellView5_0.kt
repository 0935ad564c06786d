/*
 * Builds a five-cell layout from fetchCellView: one double-width band centred in this view, two
 * half-width cells above it and two below. Only the band is constrained to the parent. The other
 * four hang off its edges, so moving or resizing the band moves them too. Sizing comes from
 * fetchSizeRadio with 9f/16.
 */
package com.uu.main.record.cell

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

// 中间一个宽格，上下各两个小格
class CellView5_0(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val arr = fetchSizeRadio(withP, heightP, (9f / 16))

        // 计算宽占比部分
        var w = (arr[0] / 2f).toInt()
        //计算高占比部分
        val itemH = calculate(type, 2)
        // The height is a third of arr[1] less the calculate amount, giving three rows of h. The
        // width has nothing subtracted, so two w-wide cells exactly fill the 2w band; for example,
        // arr[0]=1081 gives w=540 and a band of 1080.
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

        val params2 = LayoutParams(w*2, h).also {
            it.topToTop = LayoutParams.PARENT_ID
            it.bottomToBottom = LayoutParams.PARENT_ID
            it.startToStart = LayoutParams.PARENT_ID
            it.endToEnd = LayoutParams.PARENT_ID
        }
        this.addView(view5, params2)

        // Start-aligned to the band and placed directly above it; the next cell matches the band's
        // end instead.
        val params1 = LayoutParams(w, h).also {
            it.bottomToTop = view5.id
            it.startToStart = view5.id
        }
        this.addView(view1, params1)

        val params3 = LayoutParams(w, h).also {
            it.bottomToTop = view5.id
            it.endToEnd = view5.id
        }
        this.addView(view2, params3)

        val params4 = LayoutParams(w, h).also {
            it.topToBottom = view5.id
            it.startToStart = view5.id
        }
        this.addView(view3, params4)

        val params5 = LayoutParams(w, h).also {
            it.topToBottom = view5.id
            it.endToEnd = view5.id
        }
        this.addView(view4, params5)

        return arrayOf(arr[0], arr[1])
    }
}
