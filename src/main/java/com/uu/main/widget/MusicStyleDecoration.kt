/*
 * Puts a 10dp top offset on every row but the first, which gives the gaps between rows.
 */
package com.uu.main.widget

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Music style lists: 10dp between rows.
 */
class MusicStyleDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // The check also covers NO_POSITION (-1), so a view without an adapter position gets no
        // offset.
        if (position <= 0) return
        outRect.top = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, parent.resources.displayMetrics
        ).toInt()
    }
}
