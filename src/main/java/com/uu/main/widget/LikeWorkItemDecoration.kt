/*
 * Adds a 6dp right offset to every liker head except the last, with the last position taken from
 * the state's item count.
 */
package com.uu.main.widget

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sideways row of likers: 6dp between the heads, none after the last.
 */
class LikeWorkItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position get no gap; with 3 items, positions 0 and 1 get 6dp on
        // the right and position 2 gets none.
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        outRect.right = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 6f, parent.resources.displayMetrics
        ).toInt()
    }
}
