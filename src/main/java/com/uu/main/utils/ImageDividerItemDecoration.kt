package com.uu.main.utils

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps for a picture grid of spanCount columns: 8dp between pictures and rows, none at the outer
 * edges, each picture keeping the same width.
 */
class ImageDividerItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) return
        val space = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, parent.resources.displayMetrics
        ).toInt()
        val column = position % spanCount
        outRect.left = column * space / spanCount
        outRect.right = space - (column + 1) * space / spanCount
        if (position >= spanCount) outRect.top = space
    }
}
