/*
 * Lines up three equal cells in one row inside a ConstraintLayout. addChildView passes 0.75f to
 * fetchSizeRadio and sizes each cell at a third of the box width with nothing subtracted. Each
 * cell's height is the full box height minus calculate(type, 2). The cells form a horizontal
 * packed chain centred in the parent, and the method returns the box size.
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
class CellView3_15(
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
        // Truncation means size[0] = 900 gives three 300-wide cells that exactly fill the row.
        // size[0] = 901 leaves one pixel, which the packed chain splits on both sides.
        val imageWith = (size[0] / 3f).toInt()
        val imageHeight = (size[1]) - calculate(type, 2)
        val video1 = fetchCellView(type)
        val video2 = fetchCellView(type)
        val video3 = fetchCellView(type)


        // The ids are set first because the first cell's params point at video2.id before video2
        // is added.
        video1.id = View.generateViewId()
        video2.id = View.generateViewId()
        video3.id = View.generateViewId()

        val lp1 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight
        )
        lp1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.endToStart = video2.id
        lp1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        // The style is set on the chain head, the first cell. Packed keeps the cells touching and
        // centres the row.
        lp1.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(video1, lp1)


        val lp2 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight
        )
        // The middle cell links both ways, so the left, middle and right cells form one chain.
        lp2.startToEnd = video1.id
        lp2.endToStart = video3.id
        lp2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        addView(video2, lp2)

        val lp3 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight
        )
        lp3.startToEnd = video2.id
        lp3.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp3.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp3.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        addView(video3, lp3)

        return arrayOf(size[0], size[1])

    }

}
