/*
 * Decides, per touch gesture, whether the parent may intercept touches from this list. On
 * ACTION_DOWN it blocks parent interception and records where the touch started. On each
 * ACTION_MOVE it measures the offset from that start point and calls isIntercept to refresh
 * isTopToBottom. It then lets the parent intercept when the drag is mostly horizontal, or when the
 * list is at its top and the finger is moving down. Every event is still passed on to the normal
 * RecyclerView dispatch afterwards.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.extension.logD
import kotlin.math.abs

/**
 * 横向滑动或在顶部下拉时交给父布局拦截的 RecyclerView
 */
class ConflictRecyclerView1(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    companion object {
        const val TAG = "ConflictRecyclerView1"
    }

    /**
     * Start point of the current gesture, set on ACTION_DOWN and read only during ACTION_MOVE.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Recomputed on every ACTION_MOVE by isIntercept; it is true only while the list sits at its
     * top and the finger is below the down point.
     */
    var isTopToBottom = false

    /**
     * Needs a LinearLayoutManager, because the cast throws for any other layout manager. The flag
     * is cleared first, so it stays false unless every check passes: with children present, first
     * visible position 0, canScrollVertically(-1) false and nowY 420 against downY 400, it becomes
     * true.
     */
    private fun isIntercept(nowY: Float) {
        isTopToBottom = false
        val manager = layoutManager as LinearLayoutManager
        val findFirstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val childCount = manager.childCount
        Log.d("nestScrolling", "onScrollStateChanged")
        if (childCount > 0 && findFirstVisibleItemPosition == 0) {
            Log.d("nestScrolling", "触顶了")
            val canScrollUp = canScrollVertically(-1)
            val canScrollDown = canScrollVertically(1)
            Log.d("nestScrolling", "触顶了 canScrollVertically nowY=$nowY,mLastY=$downY")
            Log.d("nestScrolling", "触顶了 canScroll_1=$canScrollUp, canScroll1=$canScrollDown")
            if (!canScrollVertically(-1) && nowY > downY) {
                //如果不能向下滑动，但依然又到达顶部
                Log.d("nestScrolling", "不能向下滑动")
                isTopToBottom = true
            } else {
                Log.d("nestScrolling", "向上滑动")
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null){
            return super.dispatchTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                downX = ev.x
                downY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x - downX
                val moveY = ev.y - downY

                isIntercept(ev.y)
                // Offsets are measured from the down point, not from the previous event, so moveX
                // -30 with moveY 12 counts as horizontal. No branch here sets the flag back to
                // true, so once released the parent keeps the right to intercept until the next
                // ACTION_DOWN.
                if (abs(moveX) > abs(moveY)) {
                    logD("ConflictRecyclerView1, dispatchTouchEvent X方向大 viewPager拦截")
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (isTopToBottom) {
                        logD("ConflictRecyclerView1, dispatchTouchEvent isTopToBottom viewPager拦截")
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }
}
