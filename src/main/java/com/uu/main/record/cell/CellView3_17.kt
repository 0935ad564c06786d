/*
 * Builds a three-cell layout in a ConstraintLayout: one wide cell on top takes three sevenths of
 * the height, and two half-width cells below take four sevenths. addChildView gets the box from
 * fetchSizeRadio with 0.75f. It makes one vertical guideline at 50%, and stacks the top cell and
 * the lower left cell in a vertical packed chain. The lower right cell copies the lower left
 * cell's top edge. It returns the box size.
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
class CellView3_17(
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
        // The width is halved with nothing subtracted, so the top cell, at imageWith * 2, spans
        // the two lower cells exactly.
        val imageWith = (size[0] / 2f).toInt()
        // The box height is split into seven units. For size[1] = 700 and a subtracted value c, a
        // unit is 100 - c, so the top cell is 300 - 3c tall and each lower cell is 400 - 4c.
        val imageHeight = (size[1]/7f).toInt()   - calculate(type,2)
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

        // The ids must be set before the params, since lp1 already points at video2.id.
        video1.id = View.generateViewId()
        video2.id = View.generateViewId()
        video3.id = View.generateViewId()

        val lp1 = ConstraintLayout.LayoutParams(
            imageWith * 2, imageHeight * 3
        )
        lp1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.bottomToTop = video2.id
        // The first cell heads a vertical packed chain with the lower left cell, so the two stay
        // touching and are centred in the parent.
        lp1.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(video1, lp1)


        val lp2 = ConstraintLayout.LayoutParams(
            imageWith , imageHeight * 4
        )
        lp2.topToBottom = video1.id
        lp2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        // The lower left cell ends on the centre guideline, which puts it in the left half.
        lp2.endToEnd = guideline1.id
        addView(video2, lp2)

        val lp3 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight * 4
        )
        // The lower right cell has no chain link of its own. It takes its vertical position from
        // the lower left cell's top and its horizontal position from the guideline.
        lp3.topToTop = video2.id
        lp3.startToStart = guideline1.id
        addView(video3, lp3)

        return arrayOf(size[0], size[1])
    }
}
