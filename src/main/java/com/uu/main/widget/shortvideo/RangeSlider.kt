/*
 * Draws a cut range over a track and turns touches into tick indexes: xOf maps an index to a pixel
 * on the track and indexAt maps a touch x back to the nearest index. The touch path picks the
 * nearer thumb on ACTION_DOWN, clamps each move so that 0 <= leftIndex < rightIndex <= tickCount,
 * and redraws and notifies only when an index changes. setCutRange and setTickCount move thumbs
 * without notifying; drags and the step methods notify.
 */
package com.uu.main.widget.shortvideo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Cut range over a video split into tickCount ticks (VideoFrameView uses 50 ms a tick). The left
 * and right thumbs stand on tick indexes, left always below right. Dragging a thumb reports
 * onKeyDown, onKeyMove while it moves and onKeyUp on release; moveLeftThumb/moveRightThumb step a
 * thumb by one tick and report a move and a release.
 */
class RangeSlider(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnRangeChangeListener {
        fun onKeyDown(type: Int)
        fun onKeyMove(type: Int, leftPinIndex: Int, rightPinIndex: Int)
        fun onKeyUp(type: Int, leftPinIndex: Int, rightPinIndex: Int)
    }

    private var listener: OnRangeChangeListener? = null
    /**
     * tickCount is at least 1 and rightIndex starts equal to it, so the full range is selected
     * before any setup.
     */
    private var tickCount = 1
    var leftIndex = 0
        private set
    var rightIndex = 1
        private set
    private var dragging = TYPE_NONE

    private val thumbWidth = dp(14f)
    private val borderWidth = dp(2f)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val borderPaint = Paint().apply { color = Color.WHITE }
    private val shadePaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val rect = RectF()

    fun setRangeChangeListener(listener: OnRangeChangeListener?) {
        this.listener = listener
    }

    /**
     * New tick count; the range goes back to the whole length.
     */
    fun setTickCount(count: Int) {
        // Counts of zero or below become 1, so xOf and indexAt never divide by zero.
        tickCount = count.coerceAtLeast(1)
        resetRangePos()
    }

    fun resetRangePos() {
        leftIndex = 0
        rightIndex = tickCount
        invalidate()
    }

    /**
     * Places both thumbs without reporting, e.g. when switching to another clip.
     */
    fun setCutRange(leftIndex: Int, rightIndex: Int) {
        // Right is clamped first so left can then be clamped below it; e.g. with 100 ticks,
        // setCutRange(80, 40) gives left 39 and right 40.
        this.rightIndex = rightIndex.coerceIn(1, tickCount)
        this.leftIndex = leftIndex.coerceIn(0, this.rightIndex - 1)
        invalidate()
    }

    /**
     * One tick right when forward, one tick left otherwise.
     */
    fun moveLeftThumb(forward: Boolean) {
        // At an end the clamped index equals the current one, and nothing is redrawn or reported.
        val index = (leftIndex + if (forward) 1 else -1).coerceIn(0, rightIndex - 1)
        if (index == leftIndex) return
        leftIndex = index
        invalidate()
        listener?.onKeyMove(TYPE_LEFT, leftIndex, rightIndex)
        listener?.onKeyUp(TYPE_LEFT, leftIndex, rightIndex)
    }

    fun moveRightThumb(forward: Boolean) {
        val index = (rightIndex + if (forward) 1 else -1).coerceIn(leftIndex + 1, tickCount)
        if (index == rightIndex) return
        rightIndex = index
        invalidate()
        listener?.onKeyMove(TYPE_RIGHT, leftIndex, rightIndex)
        listener?.onKeyUp(TYPE_RIGHT, leftIndex, rightIndex)
    }

    private val trackStart get() = paddingLeft + thumbWidth
    /**
     * The track is inset by one thumb width on each side so a thumb at index 0 or tickCount stays
     * inside the view; the width is held at 1 or more for a view narrower than both thumbs.
     */
    private val trackWidth get() = (width - paddingLeft - paddingRight - 2 * thumbWidth).coerceAtLeast(1f)

    /**
     * With trackStart 28, trackWidth 344 and 100 ticks, index 50 sits at 28 + 344 * 50 / 100 =
     * 200.
     */
    private fun xOf(index: Int) = trackStart + trackWidth * index / tickCount

    /**
     * Inverse of xOf rounded to the nearest tick, so x = 200 in that example gives 50; values
     * outside 0..tickCount are clamped by the callers.
     */
    private fun indexAt(x: Float) = ((x - trackStart) / trackWidth * tickCount).roundToInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width comes from the spec; height is 48dp unless the spec fixes or caps it.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(dp(48f).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val left = xOf(leftIndex)
        val right = xOf(rightIndex)
        // Outside the range is shaded.
        canvas.drawRect(trackStart, top, left, bottom, shadePaint)
        canvas.drawRect(right, top, trackStart + trackWidth, bottom, shadePaint)
        canvas.drawRect(left, top, right, top + borderWidth, borderPaint)
        canvas.drawRect(left, bottom - borderWidth, right, bottom, borderPaint)
        // The left thumb stands just left of its index and the right thumb just right of its
        // index, so the thumbs frame the kept range.
        rect.set(left - thumbWidth, top, left, bottom)
        canvas.drawRoundRect(rect, borderWidth, borderWidth, thumbPaint)
        rect.set(right, top, right + thumbWidth, bottom)
        canvas.drawRoundRect(rect, borderWidth, borderWidth, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Distances are taken to each thumb's centre. A touch farther than two thumb
                // widths from both returns false, so this view gets no later events of that
                // gesture; a tie goes to the left thumb.
                val toLeft = abs(event.x - (xOf(leftIndex) - thumbWidth / 2))
                val toRight = abs(event.x - (xOf(rightIndex) + thumbWidth / 2))
                if (minOf(toLeft, toRight) > thumbWidth * 2) return false
                dragging = if (toLeft <= toRight) TYPE_LEFT else TYPE_RIGHT
                // Parents are kept from taking the drag until the release hands it back.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onKeyDown(dragging)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging == TYPE_NONE) return false
                val index = indexAt(event.x)
                val changed = if (dragging == TYPE_LEFT) {
                    // Clamping keeps at least one tick between the thumbs however far the finger
                    // goes.
                    val newLeft = index.coerceIn(0, rightIndex - 1)
                    (newLeft != leftIndex).also { leftIndex = newLeft }
                } else {
                    val newRight = index.coerceIn(leftIndex + 1, tickCount)
                    (newRight != rightIndex).also { rightIndex = newRight }
                }
                // Only a changed index redraws and reports, so many small moves within one tick
                // give one onKeyMove.
                if (changed) {
                    invalidate()
                    listener?.onKeyMove(dragging, leftIndex, rightIndex)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging == TYPE_NONE) return false
                // The thumb type is kept before the reset so onKeyUp still names it.
                val type = dragging
                dragging = TYPE_NONE
                parent?.requestDisallowInterceptTouchEvent(false)
                listener?.onKeyUp(type, leftIndex, rightIndex)
                return true
            }
        }
        return false
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_LEFT = 1
        const val TYPE_RIGHT = 2
    }
}
