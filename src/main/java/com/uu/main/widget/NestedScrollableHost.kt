package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Host for content placed in a ViewPager2 page. While a drag runs along the pager's direction and
 * the content can still scroll that way, the pager is kept from taking the gesture; when the
 * content is at its end (or the drag crosses the pager's direction) the pager gets it.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    private val parentPager: ViewPager2?
        get() {
            var v = parent as? View
            while (v != null && v !is ViewPager2) v = v.parent as? View
            return v as? ViewPager2
        }

    private fun canChildScroll(horizontal: Boolean, delta: Float): Boolean {
        val child = if (childCount > 0) getChildAt(0) else return false
        val direction = -delta.sign()
        return if (horizontal) child.canScrollHorizontally(direction)
        else child.canScrollVertically(direction)
    }

    private fun Float.sign(): Int = if (this > 0) 1 else if (this < 0) -1 else 0

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val pager = parentPager ?: return super.onInterceptTouchEvent(e)
        val horizontal = pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL
        if (!canChildScroll(horizontal, -1f) && !canChildScroll(horizontal, 1f)) {
            return super.onInterceptTouchEvent(e)
        }
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                val along = if (horizontal) abs(dx) else abs(dy)
                val across = if (horizontal) abs(dy) else abs(dx)
                if (along > touchSlop || across > touchSlop) {
                    if (across > along) {
                        // Crossing the pager's direction: let the pager decide.
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(
                            canChildScroll(horizontal, if (horizontal) dx else dy)
                        )
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
