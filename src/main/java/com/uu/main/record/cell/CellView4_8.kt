/*
 * Divides the parent at half its height with a horizontal guideline. Above it sit a double-width
 * cell and then a single one, and below it a single cell and then a double. Widths are thirds of
 * param[0] and heights halves of param[1], each minus calculate(type, 2). addChildView returns the
 * pair that fetchSizeRadio gives for 1f.
 */
package com.uu.main.record.cell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.Guideline
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

/**
 * ------＋------｜.........
 *  ........｜------＋----
 *  -------＋------｜
 *  ｜.️.........-------＋
 */
class CellView4_8(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        val param = withP.fetchSizeRadio(heightP, 1f)//1:1
        // For a param of 601 by 600, leaving out calculate, 601 / 3f is about 200.3 and truncates
        // to 200, and height is 300. The rows are therefore 600 wide, with 1 pixel to spare.
        val withe = param[0].div(3f).toInt() - calculate(type, 2)
        val height = param[1].div(2f).toInt() - calculate(type, 2)
        //添加水平辅助线
        val guideline = Guideline(context)
        guideline.id = View.generateViewId()//设置id
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.orientation = ConstraintLayout.LayoutParams.HORIZONTAL
        layoutParams.guidePercent = 0.5f
        addView(guideline, layoutParams)
        val views = Array(4) { fetchCellView(type) }
        views.forEach { it.id = View.generateViewId() }//设置id
        val layoutParams0 = ConstraintLayout.LayoutParams(withe * 2, height)
        layoutParams0.let {
            it.startToStart = PARENT_ID
            it.endToStart = views[1].id
            // The top cells are constrained only by their bottom against the guideline, so they
            // sit directly above the midline.
            it.bottomToBottom = guideline.id
            // views[0] heads a packed chain with views[1] between the parent's edges, which keeps
            // the pair touching and centred.
            it.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        addView(views[0], layoutParams0)//0
        val layoutParams1 = ConstraintLayout.LayoutParams(withe, height)
        layoutParams1.let {
            it.startToEnd = views[0].id
            it.endToEnd = PARENT_ID
            it.bottomToBottom = guideline.id
        }
        addView(views[1], layoutParams1)//1
        val layoutParams2 = ConstraintLayout.LayoutParams(withe, height)
        layoutParams2.let {
            it.topToTop = guideline.id
            it.startToStart = views[0].id
            // views[2] and views[3] link to each other and span from the start of views[0] to the
            // end of views[1]. Their combined width equals that span, so the lower row lines up
            // with the upper one.
            it.endToStart = views[3].id
        }
        addView(views[2], layoutParams2)//2
        val layoutParams3 = ConstraintLayout.LayoutParams(withe * 2, height)
        layoutParams3.let {
            it.topToTop = guideline.id
            it.endToEnd = views[1].id
            it.startToEnd = views[2].id
        }
        addView(views[3], layoutParams3)//3
        return arrayOf(param[0], param[1])
    }
}
