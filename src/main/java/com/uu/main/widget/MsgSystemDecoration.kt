package com.uu.main.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Message list: firstTop (px) above the first row and lastBottom (px) below the last one.
 */
class MsgSystemDecoration(private val firstTop: Int, private val lastBottom: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0) outRect.top = firstTop
        if (position == state.itemCount - 1) outRect.bottom = lastBottom
    }
}
