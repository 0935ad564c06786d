/*
 * Lays out three equal cells side by side in a ConstraintLayout. addChildView gets the box from
 * fetchSizeRadio with 1f and computes the cell width as a third of the box width minus
 * calculate(type, 2). It then hands off to addViews, which computes the height and builds a
 * horizontal packed chain centred in the parent. The box size is returned unchanged.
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
class CellView3_16(
    context: Context,
    withP: Int, heightP: Int,
    @RecordC.CellViewType type: Int
) :
    CellViewBase3(context, withP, heightP, type) {

    /**
     * size is the fetched box, and withMin is the width already computed for every cell. The
     * height is derived here from size[1], so both methods must use the same box.
     */
    private fun addViews(size: Array<Int>, withMin: Int) {

        // addViews takes no type argument, so this uses the class's own type member, not the
        // parameter of addChildView.
        val video1: View = fetchCellView(type)
        val video2: View = fetchCellView(type)
        val video3: View = fetchCellView(type)
        // Each cell is the full box height minus calculate(type, 2), and it is centred vertically
        // by the top and bottom parent constraints below.
        val imageHeight = (size[1]) - calculate(type, 2)
        // Ids come before the LayoutParams because lp1 refers to video2.id and lp2 refers to
        // video3.id.
        video1.id = View.generateViewId()
        video2.id = View.generateViewId()
        video3.id = View.generateViewId()

        val lp1 = ConstraintLayout.LayoutParams(
            withMin, imageHeight
        )
        lp1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.endToStart = video2.id
        lp1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        // The chain style only counts on the head cell. Packed keeps the three cells together and
        // centred.
        lp1.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED

        addView(video1, lp1)


        val lp2 = ConstraintLayout.LayoutParams(
            withMin, imageHeight
        )
        lp2.startToEnd = video1.id
        lp2.endToStart = video3.id
        lp2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        addView(video2, lp2)

        val lp3 = ConstraintLayout.LayoutParams(
            withMin, imageHeight
        )
        lp3.startToEnd = video2.id
        lp3.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp3.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp3.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        addView(video3, lp3)
    }


    @SuppressLint("RtlHardcoded")
    override fun addChildView(
        withP: Int,
        heightP: Int,
        @RecordC.CellViewType type: Int
    ): Array<Int> {

        Log.d("CellView ", "fetchSize,withP=$withP,heightP=$heightP")
        val size = fetchSizeRadio(withP, heightP, 1f)
        // For size[0] = 900 and a subtracted value c, each cell is 300 - c wide. The 3c left over
        // is split on both sides of the packed row.
        val withMin = (size[0] / 3f).toInt() - calculate(type, 2)
        addViews(size, withMin)
        return arrayOf(size[0], size[1])

    }

}
