/*
 * Builds a three-cell layout in a ConstraintLayout. The top row, five sevenths of the height,
 * holds a cell two thirds wide and a cell one third wide. A full-width cell below takes the
 * remaining two sevenths. addChildView gets the box from fetchSizeRadio with 0.75f and derives
 * third-width and seventh-height units. The first cell heads both a horizontal chain with the
 * second cell and a vertical chain with the third. It returns the box size.
 */
package com.uu.main.record.cell

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.uu.main.record.RecordC
import com.uu.main.record.base.CellViewBase3
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

@SuppressLint("ViewConstructor")
class CellView3_19(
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

        Log.d("CellView24 ", "fetchSize,withP=$withP,heightP=$heightP")
        val size = fetchSizeRadio(withP, heightP, 0.75f)
        val imageWith = (size[0] / 3f).toInt()
        // This layout subtracts calculate(type, 1) per unit. For a 900 x 700 box and a subtracted
        // value c, imageWith is 300 and imageHeight is 100 - c.
        val imageHeight = (size[1] / 7f).toInt() - calculate(type, 1)
        val video1 = fetchCellView(type)
        val video2 = fetchCellView(type)
        val video3 = fetchCellView(type)

        video1.id = View.generateViewId()
        video2.id = View.generateViewId()
        video3.id = View.generateViewId()

        // Taking the example above, the first cell is 600 x (500 - 5c), the second is 300 x (500 -
        // 5c) and the bottom cell is 900 x (200 - 2c).
        val lp1 = ConstraintLayout.LayoutParams(
            imageWith * 2, imageHeight * 5
        )
        lp1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.endToStart = video2.id
        lp1.bottomToTop = video3.id
        // Both chain styles are set here because this cell is the head of the horizontal chain and
        // also of the vertical chain.
        lp1.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        lp1.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(video1, lp1)

        val lp2 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight * 5
        )
        lp2.startToEnd = video1.id
        lp2.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        // The second cell has no top constraint. Its bottom rests on the bottom cell's top, so it
        // lines up with the first cell's bottom edge.
        lp2.bottomToTop = video3.id
        addView(video2, lp2)

        // The bottom cell is the full box width, and its start and end are pinned to the outer
        // edges of the top row's two cells.
        val lp3 = ConstraintLayout.LayoutParams(
            size[0], imageHeight * 2
        )
        lp3.startToStart = video1.id
        lp3.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp3.endToEnd = video2.id
        lp3.topToBottom = video1.id
        addView(video3, lp3)

        return arrayOf(size[0], size[1])
    }
}
