/*
 * Sets the top spacing of each item in a RecyclerView whose adapter must be a BaseQuickAdapter.
 * nullFocus picks one of two spacing schemes, and the scheme is chosen again on every layout pass,
 * because the field is a var.
 */
package com.uu.main.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.extension.dp2px
import com.uu.common.extension.logD

class HomeVideoDecoration(var nullFocus:Boolean): RecyclerView.ItemDecoration() {

    /**
     * Lazy, so the 30dp conversion runs once, on first use.
     */
    private val SPACE by lazy { dp2px(30.0f) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The cast throws if the list uses any other adapter type.
        val adapter = parent.adapter as BaseQuickAdapter<*, *>
        val data = adapter.data
        // NO_POSITION (-1) matches no numbered case, so it falls to else and gets SPACE.
        val position = parent.getChildAdapterPosition(view)
        logD("HomeVideoDecoration,data.size=${data.size},position=$position")
        // With nullFocus true, positions 0, 1 and 2+ get 9dp, 18dp and 30dp of top space.
        if(nullFocus) {
            when (position) {
                0 -> {
                    outRect.top = dp2px(9.0f)
                }
                1 -> {
                    outRect.top = dp2px(18.0f)
                }
                else -> {
                    outRect.top = SPACE
                }
            }
        }else{
            when (position) {
                0 -> {
                    outRect.top = dp2px(20.0f)
                }
                // This case matches the first position past the data list; for example, with 5
                // items, position 5 gets no top offset. When the list is empty, data.size is 0 and
                // the earlier 0 case wins, so that item still gets 20dp.
                data.size->{
                    // no top offset for the item after the data list
                }
                else -> {
                    outRect.top = SPACE
                }
            }
        }

    }
}
