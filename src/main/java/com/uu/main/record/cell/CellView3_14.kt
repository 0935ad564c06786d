/*
 * Builds a three-cell layout in a ConstraintLayout: one wide cell fills the top half, and two
 * cells sit side by side in the bottom half. addChildView derives half-width and half-height sizes
 * from the fetchSizeRadio box. It adds a vertical and a horizontal guideline at 50%, and the cells
 * are positioned only by those lines and the parent. It returns the box size.
 */
package com.uu.main.record.cell

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

@SuppressLint("ViewConstructor")
class CellView3_14(
    context: Context,
    withP: Int, heightP: Int,
    @RecordC.CellViewType type: Int
) :
    CellViewBase3(context, withP, heightP, type) {


    @SuppressLint("RtlHardcoded")
    override fun addChildView(
        withP: Int,
        heightP: Int,
        @RecordC.CellViewType type: Int
    ): Array<Int> {
        Log.d("CellView ", "fetchSize,withP=$withP,heightP=$heightP")
        val size = fetchSizeRadio(withP, heightP, 1f)
        // For size[0] = 800 and a subtracted value c, each lower cell is 400 - c wide. The top
        // cell is twice that, 800 - 2c.
        val imageWith = (size[0] / 2f).toInt() - calculate(type, 2 )
        val imageHeight = (size[1] / 2f).toInt() - calculate(type, 2)
        val video1 = fetchCellView(type)
        val video2 = fetchCellView(type)
        val video3 = fetchCellView(type)

        // X轴中间分割线
        val guideline1 = Guideline(context).apply {
            id = View.generateViewId()
            val lp1 = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp1.orientation = ConstraintLayout.LayoutParams.VERTICAL
            lp1.guidePercent = 0.5f
            addView(this, lp1)
        }

        // Y轴中间分割线
        val guideline2 = Guideline(context).apply {
            id = View.generateViewId()
            val lp1 = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp1.orientation = ConstraintLayout.LayoutParams.HORIZONTAL
            lp1.guidePercent = 0.5f
            addView(this, lp1)
        }

        video1.id = View.generateViewId()
        video2.id = View.generateViewId()
        video3.id = View.generateViewId()

        // The top cell is centred horizontally and grows up from the middle line. Its width is two
        // lower cells' widths, so it spans the same width as the row below.
        val lp1 = ConstraintLayout.LayoutParams(
            imageWith * 2, imageHeight
        )
        lp1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.bottomToBottom = guideline2.id
        addView(video1, lp1)


        val lp2 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight
        )
        // The lower left cell has no start constraint, so it stays flush against the vertical
        // guideline.
        lp2.topToTop = guideline2.id
        lp2.endToEnd = guideline1.id
        addView(video2, lp2)

        val lp3 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight
        )
        lp3.topToTop = guideline2.id
        lp3.startToStart = guideline1.id
        addView(video3, lp3)

        return arrayOf(size[0], size[1])
    }

}
