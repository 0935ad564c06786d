/*
 * Keeps SwipeRefreshLayout from taking gestures that turn out horizontal. Once a move from the
 * DOWN point travels more than the touch slop sideways and further sideways than vertically,
 * interception is refused until the next DOWN, UP or CANCEL.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ScrollSwipeRefreshLayout(context: Context, attrs: AttributeSet) : SwipeRefreshLayout(context, attrs) {

    private var startX: Float = 0.toFloat()
    private var startY: Float = 0.toFloat()

    private var mTouchSlop: Int = 0
    /**
     * Stays set for the rest of a gesture, so every later move returns false without measuring
     * again.
     */
    private var mIsVpDragger: Boolean = false

    init {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.y
                startX = ev.x
                mIsVpDragger = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (mIsVpDragger) {
                    return false
                }
                val endY = ev.y
                val endX = ev.x
                val distanceX = Math.abs(endX - startX)
                val distanceY = Math.abs(endY - startY)
                // Distances are taken from the DOWN point, not the previous event. With slop 8,
                // moving 12 px sideways and 5 px vertically leaves the gesture with the children.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true
                    return false
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mIsVpDragger = false
            }

        }
        // 事件交给 SwipeRefreshLayout 处理
        return super.onInterceptTouchEvent(ev)
    }
}
