package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Root of a feed page inside the home pager. Once a drag is clearly sideways, requests from the
 * lists inside to keep the gesture are not passed up, so the pager above can turn the page; an
 * up/down drag stays with the list as usual.
 */
class FixDragLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var sideways = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                sideways = false
            }
            MotionEvent.ACTION_MOVE -> if (!sideways) {
                val dx = abs(ev.x - downX)
                val dy = abs(ev.y - downY)
                if (dx > touchSlop && dx > dy * 2) {
                    sideways = true
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (sideways && disallowIntercept) return
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
