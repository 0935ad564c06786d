/*
 * Fills a three-by-three unit grid with five cells from fetchCellView: a 2x2 block at the top
 * left, a 2x1 strip under it, and three single cells down the right. The block forms a packed
 * vertical chain with the strip and a packed horizontal chain with the top-right cell, which
 * centres the group. The remaining cells are placed relative to those.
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

// 左上大格，左下宽格，右侧三个小格
class CellView5_3(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val arr = fetchSizeRadio(withP, heightP, (9f / 16))

        // 计算宽占比部分
        var w = (arr[0] / 3f).toInt()
        //计算高占比部分
        val itemH = calculate(type, 2)
        // The units are a third of arr[0] across and a third of arr[1], less the calculate amount,
        // down. So the left side spans 2h+h and the right side 3h.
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


        val params5 = LayoutParams(w*2, h*2).also {
            it.topToTop = LayoutParams.PARENT_ID
            it.bottomToTop = view1.id
            it.endToStart = view2.id
            it.startToStart = LayoutParams.PARENT_ID
            it.verticalChainStyle = LayoutParams.CHAIN_PACKED
            it.horizontalChainStyle = LayoutParams.CHAIN_PACKED
        }
        this.addView(view5, params5)

        val params1 = LayoutParams(w*2, h).also {
            it.topToBottom = view5.id
            it.startToStart = view5.id
            it.bottomToBottom = PARENT_ID
        }
        this.addView(view1, params1)

        // Its end-to-parent link closes the horizontal chain started by view5.
        val params2 = LayoutParams(w, h).also {
            it.topToTop = view5.id
            it.startToEnd = view5.id
            it.endToEnd = PARENT_ID
        }
        this.addView(view2, params2)

        val params3 = LayoutParams(w, h).also {
            it.topToBottom = view2.id
            it.startToEnd = view5.id
        }
        this.addView(view3, params3)

        val params4 = LayoutParams(w, h).also {
            it.topToBottom = view3.id
            // view1 starts at view5's start and is 2w wide, so its end matches view5's end and
            // this cell lines up under view3.
            it.startToEnd = view1.id
        }
        this.addView(view4, params4)

        return arrayOf(arr[0], arr[1])
    }
}
