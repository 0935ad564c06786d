/*
 * Stacks three equal cells vertically in a ConstraintLayout, using the full box width.
 * addChildView passes 0.75f to fetchSizeRadio. Each cell is the box width, with a height of a
 * third of the box height minus calculate(type, 2). The cells are joined in a vertical packed
 * chain centred in the parent, and the box size is returned.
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
class CellView3_18(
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
        // Nothing is subtracted from the width, so each cell is exactly as wide as the box.
        val imageWith = size[0]
        // For size[1] = 900 and a subtracted value c, each cell is 300 - c tall. The 3c of spare
        // height goes evenly above and below the chain.
        val imageHeight = (size[1] / 3f).toInt()  - calculate(type,2)
        val video1 = fetchCellView(type)
        val video2 = fetchCellView(type)
        val video3 = fetchCellView(type)

        // The ids exist before any params are built because lp1 and lp2 refer forward to video2.id
        // and video3.id.
        video1.id = View.generateViewId()
        video2.id = View.generateViewId()
        video3.id = View.generateViewId()

        val lp1 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight
        )
        lp1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp1.bottomToTop = video2.id
        lp1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        // Packed is set on the chain head, the top cell, and keeps the three cells adjacent and
        // centred as a block.
        lp1.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        addView(video1, lp1)


        val lp2 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight
        )
        lp2.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp2.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp2.topToBottom = video1.id
        lp2.bottomToTop = video3.id
        addView(video2, lp2)

        val lp3 = ConstraintLayout.LayoutParams(
            imageWith, imageHeight
        )
        lp3.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp3.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp3.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp3.topToBottom = video2.id
        addView(video3, lp3)

        return arrayOf(size[0], size[1])
    }
}
