/*
 * Draws a ring progress indicator: a full background ring, then a round-capped arc starting at the
 * top and running clockwise, whose sweep is currentProgress out of 100. onMeasure derives the
 * ring's far edge from the measured width, and setProgress stores the value and schedules a
 * redraw.
 */
package com.uu.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.uu.common.extension.dp2px
import com.uu.common.extension.getAppColor
import com.uu.main.R

/**
 * @description: 定制环形进度条
 *
 * @param strokeWidth，环宽
 * @param totalProgress，总进度
 * @param currentProgress，当前进度
 */
class CircleProgressBar(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private var currentProgress: Int = 0
    private var radius = 0f
    private val totalProgress = 100
    private val strokeWidth = dp2px(4f).toFloat()
    private var ringPaint: Paint? = null
    private var bottomRingPaint: Paint? = null

    init {
        ringPaint = Paint()
        ringPaint?.apply {
            isAntiAlias = true
            isDither = true
            strokeWidth = this@CircleProgressBar.strokeWidth
            color = getAppColor(R.color.cf1f1f1)
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        bottomRingPaint = Paint()
        bottomRingPaint?.apply {
            isAntiAlias = true
            isDither = true
            strokeWidth = this@CircleProgressBar.strokeWidth
            color = getAppColor(R.color.c666666)
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (ringPaint == null) return

        canvas.drawOval(
            strokeWidth / 2,
            strokeWidth / 2,
            radius,
            radius,
            bottomRingPaint!!
        )
        // For example, progress 25 gives 25 * 360 / 100 = 90 degrees, a quarter ring from twelve
        // to three o'clock, and a negative value draws only the background.
        if (currentProgress >= 0) {
            canvas.drawArc(
                strokeWidth / 2,
                strokeWidth / 2,
                radius,
                radius,
                -90f,
                currentProgress * 360f / totalProgress,
                false,
                ringPaint!!
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This is the right and bottom edge of the ring's bounds, inset by half the stroke so the
        // stroke stays inside. With width 100px and stroke 12px the bounds run from 6 to 94. Only
        // the width is used, so a non-square view still gets a square ring.
        radius = measuredWidth - strokeWidth / 2
    }

    /**
     * postInvalidate lets this be called from a thread other than the UI thread.
     */
    fun setProgress(progress: Int) {
        this.currentProgress = progress
        postInvalidate()
    }
}
