/*
 * Keeps the parent from intercepting touches while a drag inside this layout is mostly horizontal.
 * It hands them back once the drag turns mostly vertical or the finger lifts. The down point is
 * stored on ACTION_DOWN, and each ACTION_MOVE measures the whole offset from it.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.uu.common.extension.logD
import kotlin.math.abs

open class CustomLinearLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var x = 0
    private var y = 0

    companion object {
        const val TAG = "CustomSeekBar"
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
                val distanceX = abs(newX - x)
                val distanceY = abs(newY - y)
                logD("CustomSeekBar ")
                // Horizontal wins when distanceX is more than 0.3 times distanceY: 10 px across
                // and 30 px down gives 10 > 9, so the parent stays blocked. The choice is made
                // again on every move.
                if (distanceX * 1.0f > distanceY * 0.3) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
