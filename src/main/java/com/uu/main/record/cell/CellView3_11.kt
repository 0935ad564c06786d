/*
 * Builds a three-cell layout inside a ConstraintLayout: one tall cell fills the left half, and two
 * cells are stacked in the right half. addChildView gets a box size from fetchSizeRadio and
 * derives a half-width and half-height cell size from it. It then adds two centre guidelines and
 * pins each cell from fetchCellView to a guideline or to the parent. It returns the fetched box
 * size, not the raw withP and heightP.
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
class CellView3_11(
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
        // Halving with a float and then toInt truncates, so size[0] = 800 and size[0] = 801 both
        // give 400 before calculate(type, 2) is subtracted.
        val imageWith = (size[0] / 2f).toInt() - calculate(type,2 )
        val imageHeight = (size[1] / 2f).toInt() - calculate(type,2)
        val video1 = fetchCellView(type)
        val video2 = fetchCellView(type)
        val video3 = fetchCellView(type)

        //分割线
        val guideline1 = Guideline(context).apply {
            id = View.generateViewId()
            val lp1 = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp1.orientation = ConstraintLayout.LayoutParams.VERTICAL
            lp1.guidePercent = 0.5f
            addView(this, lp1)
        }

        //分割线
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

        // The left cell is two cell heights tall. For size[1] = 600 and a subtracted value c, that
        // is (300 - c) * 2. Tying its top and bottom to the parent keeps it vertically centred.
        val lp1 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight * 2
        )
        lp1.endToEnd = guideline1.id
        lp1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(video1, lp1)


        val lp2 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight
        )
        // The upper right cell grows up from the centre line, because its bottom is on the
        // horizontal guideline.
        lp2.startToStart = guideline1.id
        lp2.bottomToBottom = guideline2.id
        addView(video2, lp2)

        val lp3 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight
        )
        // The lower right cell hangs down from the same line, mirroring the upper one.
        lp3.topToTop = guideline2.id
        lp3.startToStart = guideline1.id
        addView(video3, lp3)

        return arrayOf(size[0], size[1])
    }
}
