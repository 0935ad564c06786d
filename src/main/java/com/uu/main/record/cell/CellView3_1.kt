/*
 * Arranges three cells around two guidelines at 50%: two cells stacked in the left half and one
 * full-height cell in the right half. The guidelines are added first as ordinary children, and the
 * cells are positioned against the guideline ids rather than against the parent. The sizes come
 * from the outer size that fetchSizeRadio returns for a 4f/3f ratio argument, and that outer size
 * is returned.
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

class CellView3_1(context: Context, withP: Int, heightP: Int, @CellViewType type: Int) :
    CellViewBase3(context, withP, heightP, type) {
    override fun addChildView(
        withP: Int,
        heightP: Int,
        @CellViewType type: Int
    ): Array<Int> {
        Log.d("CellView ", "fetchSize,withP=$withP,heightP=$heightP")
        // Only the width is reduced by type.calculate(2), and the height is half of size[1]. With
        // 800×600 and calculate(2) giving 4, the left cells are 396×300 and the right cell is
        // 396×600.
        val size = withP.fetchSizeRadio(heightP, 4f / 3f)
        // 宽度
        val width = (size[0] / 2f).toInt() - type.calculate(2)
        // 高度
        val height = (size[1] / 2f).toInt()

        val videoView1 = fetchCellView(type)
        val videoView2 = fetchCellView(type)
        val videoView3 = fetchCellView(type)

        val guideline1 = androidx.constraintlayout.widget.Guideline(context)
        // Each guideline gets its id before it is added, because the cell params below copy those
        // ids.
        guideline1.id = View.generateViewId()
        // 添加Guideline
        val params: LayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A VERTICAL guideline is a vertical line, so guidePercent 0.5 places it at half the
        // parent's width. The HORIZONTAL guideline below splits the height instead.
        params.orientation = ConstraintLayout.LayoutParams.VERTICAL
        params.guidePercent = 0.5f // 在父布局的50%位置
        addView(guideline1, params)

        val guideline2 = androidx.constraintlayout.widget.Guideline(context)
        guideline2.id = View.generateViewId()
        // 添加Guideline
        val params2: LayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params2.orientation = ConstraintLayout.LayoutParams.HORIZONTAL
        params2.guidePercent = 0.5f // 在父布局的50%位置
        addView(guideline2, params2)

        // 文件1
        videoView1.id = View.generateViewId()
        videoView2.id = View.generateViewId()
        videoView3.id = View.generateViewId()

        val videoParams = LayoutParams(width, height)
        // With only end and bottom constraints, this cell sits against both guidelines in the
        // top-left quarter.
        videoParams.endToEnd = guideline1.id
        videoParams.bottomToBottom = guideline2.id
        addView(videoView1, videoParams)

        val videoParams2 = LayoutParams(width, height)
        // This mirrors the first cell, placing the second cell just below the horizontal
        // guideline.
        videoParams2.topToTop = guideline2.id
        videoParams2.endToEnd = guideline1.id
        addView(videoView2, videoParams2)

        val videoParams3 = LayoutParams(width, height * 2)
        videoParams3.startToStart = guideline1.id
        // The right cell starts at the vertical guideline and its top aligns with the first cell's
        // top. At height * 2 tall, it spans both left cells.
        videoParams3.topToTop = videoView1.id
        addView(videoView3, videoParams3)
        // Returns the outer size, not the cell sizes.
        return arrayOf(size[0], size[1])
    }
}
