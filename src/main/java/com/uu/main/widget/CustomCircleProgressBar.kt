/*
 * Draws a ring-shaped progress view. A full track circle is drawn first, then a round-capped arc
 * from the top, clockwise, covering progress out of MAX. Setting progress clamps it and redraws.
 * The ring is the largest square that fits inside the padding, centred, and inset by half the
 * stroke so the stroke stays inside.
 */
package com.uu.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * Download ring: a grey track with an arc for progress (0 to 100) starting at 12 o'clock.
 * Without a set size it is 40dp square.
 */
class CustomCircleProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Clamped to 0..MAX: setting 150 stores 100 and setting -5 stores 0; each set triggers a
     * redraw.
     */
    var progress = 0
        set(value) {
            field = value.coerceIn(0, MAX)
            invalidate()
        }

    private val stroke = dp(3f)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.parseColor("#33FFFFFF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#E7CC84")
    }
    private val oval = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize keeps 40dp unless the parent gives an exact size, or an upper limit smaller
        // than 40dp.
        val size = dp(40f).toInt()
        setMeasuredDimension(
            resolveSize(size, widthMeasureSpec),
            resolveSize(size, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        // Nothing is drawn when padding leaves no room.
        if (side <= 0) return
        val half = stroke / 2
        val left = paddingLeft + (width - paddingLeft - paddingRight - side) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - side) / 2f
        // Inset by half the 3dp stroke on each side, so the outer edge of the stroke meets the
        // square.
        oval.set(left + half, top + half, left + side - half, top + side - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // Starts at -90 degrees, which is 12 o'clock. The sweep is computed in floats: progress 25
        // gives 90 degrees and 33 gives 118.8.
        canvas.drawArc(oval, -90f, 360f * progress / MAX, false, progressPaint)
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    companion object {
        const val MAX = 100
    }
}
