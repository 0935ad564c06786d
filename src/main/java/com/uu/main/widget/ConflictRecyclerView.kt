/*
 * A RecyclerView that tells its parent to stop intercepting touches once a drag is mostly vertical
 * and upward. The parent is allowed to intercept again when the finger lifts.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class ConflictRecyclerView(
    context: Context,
    attrs: AttributeSet,
) : RecyclerView(context, attrs) {
    private var downX = 0f
    private var downY = 0f
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.dispatchTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates keep the start point fixed even while the list scrolls
                // under the finger.
                downX = ev.rawX
                downY = ev.rawY
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.rawX
                val moveY = ev.rawY
                val deltaX = moveX - downX
                val deltaY = moveY - downY

                // Keep the gesture for this list while it is dragged mostly upwards
                if (abs(deltaX) <= abs(deltaY)) {
                    // For example, a press at y 500 moved to y 440 with x changed by 20 gives
                    // deltaY -60 and claims the gesture. A downward move does not undo a claim
                    // until ACTION_UP.
                    if (deltaY < 0) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
