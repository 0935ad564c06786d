/*
 * Adds horizontal spacing to the cards of a sideways list: 15dp edges outside the first and last
 * card, 10dp after every other card. For three cards this gives left 15 and right 10, then left 0
 * and right 10, then left 0 and right 15.
 */
package com.uu.main.widget

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sideways band cards: 15dp before the first and after the last card, 10dp between cards.
 */
class BandItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val metrics = parent.resources.displayMetrics
        val edge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, metrics).toInt()
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, metrics).toInt()
        outRect.left = if (position == 0) edge else 0
        // Uses state.itemCount, so the last card is judged by the current item count.
        outRect.right = if (position == state.itemCount - 1) edge else gap
    }
}
