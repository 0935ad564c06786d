package com.uu.main.utils

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps for the two-column staggered work grids: spaceDp at the outer sides and below each item,
 * half of it on each side of the middle. Full-span rows (header, load-more footer) get none.
 */
open class GridItemDecoration1(private val spaceDp: Float = 4f) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (lp.isFullSpan) return
        val space = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, spaceDp, parent.resources.displayMetrics
        ).toInt()
        if (lp.spanIndex % 2 == 0) {
            outRect.left = space
            outRect.right = space / 2
        } else {
            outRect.left = space / 2
            outRect.right = space
        }
        outRect.bottom = space
    }
}
