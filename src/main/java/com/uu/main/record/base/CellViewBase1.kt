/*
 * Lays out one child cell centred in this ConstraintLayout. Its size comes from the given width
 * and height and from the aspect ratio that each subclass returns through fetchRadio.
 */
package com.uu.main.record.base

import android.content.Context
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.uu.main.record.RecordC
import com.uu.main.record.utils.calculate
import com.uu.main.record.utils.fetchSizeRadio

abstract class CellViewBase1 : CellViewBase3 {

    constructor(context: Context, withP: Int, heightP: Int, @RecordC.CellViewType type: Int) : super(
        context,
        withP,
        heightP,
        type
    )

    override fun addChildView(withP: Int, heightP: Int, @RecordC.CellViewType type: Int): Array<Int> {
        Log.d("CellViewBase1 ", "fetchSize,withP=${withP},heightP=${heightP}")
        // toFloat keeps the division fractional: a fetchRadio of [16, 9] gives about 1.78, not the
        // integer 1.
        val size: Array<Int> = fetchSizeRadio(withP, heightP, fetchRadio()[0].toFloat() / fetchRadio()[1])
        var v = fetchCellView(type)
        // The child is 2 px narrower than the computed size and shorter by calculate(type, 3),
        // while the method returns the uncut size.
        v.layoutParams = ConstraintLayout.LayoutParams(
            size[0] - 2,
            size[1] - calculate(type, 3)
        ).apply {
            topToTop = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
        }
        addView(v)
        return arrayOf(size[0], size[1])
    }

    abstract fun fetchRadio(): Array<Int>
}
