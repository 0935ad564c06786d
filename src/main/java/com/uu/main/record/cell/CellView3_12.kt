/*
 * Places three cells in a ConstraintLayout: a tall cell on the left half, and two cells stacked on
 * the right half around centre guidelines. It follows the same steps as the other three-cell
 * views, with two differences. fetchSizeRadio gets 0.75f. The cell width is a plain half of the
 * box with nothing subtracted, while the height still has calculate(type, 2) taken off.
 * addChildView returns the box size it fetched.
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
class CellView3_12(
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
        val size = fetchSizeRadio(withP, heightP, 0.75f)
        // With nothing subtracted, the two columns together span the box: size[0] = 800 gives 400
        // per column. An odd width such as 801 leaves one pixel unused.
        val imageWith = (size[0] / 2f).toInt()
        // For size[1] = 600 and a subtracted value c, each right cell is 300 - c tall and the left
        // cell is 2 * (300 - c).
        val imageHeight = (size[1] / 2f).toInt()  - calculate(type,2)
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

        val lp1 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight * 2
        )
        // The left cell has only an end constraint horizontally, so it sits flush against the
        // centre line. Its top and bottom on the parent centre it vertically.
        lp1.endToEnd = guideline1.id
        lp1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(video1, lp1)


        val lp2 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight
        )
        // The two right cells share the same start edge, so they line up in one column.
        lp2.startToStart = guideline1.id
        lp2.bottomToBottom = guideline2.id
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
