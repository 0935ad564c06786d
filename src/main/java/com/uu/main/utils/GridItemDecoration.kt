package com.uu.main.utils

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps for a GridLayoutManager: every column keeps the same width, with spaceDp between
 * columns and rows. With includeEdge the same gap also runs round the outside of the grid.
 */
open class GridItemDecoration(
    private val spaceDp: Float = 10f,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        val column = lookup.getSpanIndex(position, spanCount)
        val row = lookup.getSpanGroupIndex(position, spanCount)
        val space = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, spaceDp, parent.resources.displayMetrics
        ).toInt()
        // Each item gives up the same total width; e.g. 4 columns, 12 px: 0/9, 3/6, 6/3, 9/0.
        if (includeEdge) {
            outRect.left = space - column * space / spanCount
            outRect.right = (column + 1) * space / spanCount
            if (row == 0) outRect.top = space
            outRect.bottom = space
        } else {
            outRect.left = column * space / spanCount
            outRect.right = space - (column + 1) * space / spanCount
            if (row > 0) outRect.top = space
        }
    }
}
