/*
 * Arranges three cells around two guidelines at 50%: one wide cell in the upper half and two equal
 * cells side by side in the lower half. The guidelines are added as children first, and then the
 * cells are constrained to the parent and to the guideline ids. The sizes come from the outer size
 * that fetchSizeRadio returns for a 9f/16f ratio argument, and that outer size is returned
 * unchanged.
 */
package com.uu.main.record.cell

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.uu.main.record.RecordC.CellViewType
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

class CellView3_10(context: Context, withP: Int, heightP: Int, @CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(
        withP: Int,
        heightP: Int,
        @CellViewType type: Int
    ): Array<Int> {
        Log.d("CellView ", "fetchSize,withP=$withP,heightP=$heightP")
        // Only the height is reduced by type.calculate(2). With 450×800 and calculate(2) giving 4,
        // the lower cells are 225×396 and the upper cell is 450×396. An odd width such as 451
        // gives 225 and 450, one pixel short.
        val size = withP.fetchSizeRadio(heightP, 9f / 16f)
        // 宽度
        val width = (size[0] / 2f).toInt()
        // 高度
        val height = (size[1] / 2f).toInt() - type.calculate(2)

        val videoView1 = fetchCellView(type)
        val videoView2 = fetchCellView(type)
        val videoView3 = fetchCellView(type)

        val guideline1 = androidx.constraintlayout.widget.Guideline(context)
        guideline1.id = View.generateViewId()
        // 添加Guideline
        val params: LayoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // VERTICAL means a vertical line here, placed at half the parent's width, and it separates
        // the two lower cells.
        params.orientation = ConstraintLayout.LayoutParams.VERTICAL
        params.guidePercent = 0.5f // 在父布局的50%位置
        addView(guideline1, params)

        val guideline2 = androidx.constraintlayout.widget.Guideline(context)
        guideline2.id = View.generateViewId()
        // 添加Guideline
        val params2: LayoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A HORIZONTAL line at half the height forms the boundary between the upper cell and the
        // lower pair.
        params2.orientation = ConstraintLayout.LayoutParams.HORIZONTAL
        params2.guidePercent = 0.5f // 在父布局的50%位置
        addView(guideline2, params2)

        // 文件1
        videoView1.id = View.generateViewId()
        videoView2.id = View.generateViewId()
        videoView3.id = View.generateViewId()

        // 第一个视频
        val videoParams = LayoutParams(width * 2, height)
        // Start and end tied to the parent centre the wide cell horizontally. Its bottom sits on
        // the horizontal guideline, so the cell extends upward from the middle.
        videoParams.startToStart = LayoutParams.PARENT_ID
        videoParams.endToEnd = LayoutParams.PARENT_ID
        videoParams.bottomToBottom = guideline2.id
        addView(videoView1, videoParams)

        val videoParams2 = LayoutParams(width, height)
        // Both lower cells hang from the horizontal guideline. This one ends at the vertical
        // guideline and the third cell starts there, so the two cells meet at the centre line.
        videoParams2.topToTop = guideline2.id
        videoParams2.endToEnd = guideline1.id
        addView(videoView2, videoParams2)

        val videoParams3 = LayoutParams(width, height)
        videoParams3.topToTop = guideline2.id
        videoParams3.startToStart = guideline1.id
        addView(videoView3, videoParams3)
        // Returns the outer size, not the cell sizes.
        return arrayOf(size[0], size[1])
    }
}
