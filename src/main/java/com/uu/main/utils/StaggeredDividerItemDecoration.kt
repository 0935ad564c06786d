/*
 * Adds dp-based spacing around staggered grid items, converted to pixels once at construction:
 * side margins by span parity and a full bottom margin.
 */
package com.uu.main.utils

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredDividerItemDecoration(val context: Context, interval: Int) :
    RecyclerView.ItemDecoration() {
    var space = 0

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // Non-null params must be staggered grid params or the cast throws. For example, space 10
        // gives even spans left 10 and right 5, and odd spans left 5 and right 10, so two columns
        // meet with a 10 px gap.
        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams?
        if ((layoutParams?.spanIndex ?: 0) % 2 == 0) {
            outRect.left = space
            outRect.right = space / 2
        } else {
            outRect.left = space / 2
            outRect.right = space
        }
        outRect.bottom = space
    }

    init {
        space = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, interval.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }
}
