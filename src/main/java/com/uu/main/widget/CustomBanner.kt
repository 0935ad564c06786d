/*
 * Shares horizontal drags between the banner and the parent that encloses it, based on the current
 * page and how many pages were set. dispatchTouchEvent blocks parent interception on ACTION_DOWN
 * and releases it on ACTION_UP. On each ACTION_MOVE it decides again whether to release it.
 * dataSize, recorded by setPages, drives that decision for the single-page and edge-page cases.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.to.aboomy.banner.Banner
import com.uu.common.extension.logD
import kotlin.math.abs

/**
 * 继承Banner，在父布局中拦截触摸事件
 */
class CustomBanner(context: Context?, attrs: AttributeSet?) : Banner(context, attrs) {
    /**
     * Coordinates of the previous event, updated after every action, so each move is compared with
     * the last event rather than with the down point.
     */
    private var mLastX = 0
    private var mLastY = 0
    private var dataSize = 0

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (null == event){
            return super.dispatchTouchEvent(event)
        }
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val distanceX = abs(x - mLastX)
                val distanceY = abs(y - mLastY)
                val xDistance = x - mLastX
                logD("CustomSeekBar ")
                // A move counts as horizontal when the x step is more than 0.3 of the y step: 3 px
                // across against 8 px down gives 3 > 2.4, so it is horizontal. With dataSize 0 the
                // check currentPager >= -1 holds for any non-negative page, so the last-page
                // branch is taken.
                if (distanceX * 1.0f > distanceY * 0.3) {
                    if (dataSize == 1) {
                        //如果只有一条数据，那么把事件交给共同父布局进行分发
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else if (currentPager >= dataSize - 1) { // 处理滑动到界面尾部，即是最后一个item的时候
                        if (xDistance < 0) { // 当手指向左滑动时，交给父布局处理
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    } else if (currentPager <= 0) { // 处理滑动到界面头部，即是第一个item的时候
                        if (xDistance > 0) { // 当手指向右滑动时，交给父布局处理
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        mLastX = x
        mLastY = y
        return super.dispatchTouchEvent(event)
    }

    /**
     * A null list records a size of 0; the list itself is forwarded with a second argument of 0.
     */
    override fun setPages(items: List<*>?) {
        super.setPages(items, 0)
        dataSize = items?.size ?: 0
    }
}
