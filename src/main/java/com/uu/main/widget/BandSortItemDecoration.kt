/*
 * Adds 12dp of vertical spacing to a list: above every card and below the last one only. With
 * three cards, each gets 12dp on top, and the third also gets 12dp below.
 */
package com.uu.main.widget

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * My-bands list: 12dp above every band card and below the last one.
 */
class BandSortItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val space = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics
        ).toInt()
        outRect.top = space
        if (position == state.itemCount - 1) outRect.bottom = space
    }
}
