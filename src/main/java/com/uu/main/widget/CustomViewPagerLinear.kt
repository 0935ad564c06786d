/*
 * Controls when the parent may intercept touches around a ViewPager2 held as this layout's first
 * child. Parent interception is blocked on ACTION_DOWN and released on ACTION_UP. During
 * ACTION_MOVE it is released only for a rightward drag that is clearly horizontal while the pager
 * is on page 0. The parent is blocked for leftward drags and for pages 1 and 2.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class CustomViewPagerLinear(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var x = 0
    private var y = 0

    /**
     * Returns 0 when there are no children, or when the first child is not a ViewPager2, since the
     * failed cast is caught.
     */
    private fun fetchCurrentIndex(): Int {
        return try {
            if (childCount > 0) {
                (getChildAt(0) as ViewPager2).currentItem
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                x = event.x.toInt()
                y = event.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val newX = event.x.toInt()
                val newY = event.y.toInt()
                val deltaX = newX - x
                val deltaY = newY - y
                val distanceX = abs(deltaX)
                val distanceY = abs(deltaY)
                // deltaX is measured from the down point, and a positive value means the finger
                // moved right.
                if (deltaX > 0) { //左边界发生边界冲突
                    when (fetchCurrentIndex()) {
                        // Needs distanceX above three times distanceY: 40 px right with 10 px
                        // vertical gives 40 > 30 and releases the parent, while 25 px right with
                        // the same vertical movement does not.
                        0 -> if (distanceX * 1.0f > distanceY * 3.0f) { //横向滑动明显时交给父布局处理
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                        1 -> parent.requestDisallowInterceptTouchEvent(true)
                        2 -> parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
