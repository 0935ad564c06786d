/*
 * Draws a white 2dp ring around a filled rounded square and animates the square between a circle
 * and a smaller rounded square. onMeasure takes every size from the shorter half side of the view
 * and resets the shape to its circle state; onDraw reads those fields on each frame.
 * startAnimation picks shrink or grow from radiusPercent, and its update listener writes radius
 * and radiusPercent back and invalidates; reset cancels any running animation and returns to the
 * circle.
 */
package com.uu.main.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.uu.common.extension.getAppColor
import com.uu.main.R
import com.uu.main.record.utils.dp2px
import kotlin.math.min

class Rectangle2CircleView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private var centerX = 0f
    private var centerY = 0f // view的中心点
    private var radius = 10f // 圆角矩形的圆角半径
    /**
     * Scales radiusInner into the half side of the filled square: 1 at rest, 0.5 after shrinking.
     */
    private var radiusPercent = 0.6f // 外部填充矩形的宽高占比
    private var radiusInner // 外部填充圆角矩形的圆角半径
            = 0f
    private var radiusOut // 外部包住圆形的圆角半径
            = 0f
    /**
     * Replaced in onMeasure by 15% of radiusInner; the value 10 only holds before the first
     * measure.
     */
    private var minRadius = 10f // 最小的内部圆角矩形的圆角半径

    private val ovalPaint by lazy {
        val paint = Paint()
        paint.isDither = true
        // Half of this 2dp stroke lies outside the path, which is why radiusOut is inset by 1dp.
        paint.strokeWidth = dp2px(2f).toFloat()
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        return@lazy paint
    }

    private val backgroundPaint by lazy {
        val paint = Paint()
        paint.isDither = true
        paint.style = Paint.Style.FILL
        paint.color = getAppColor(R.color.cE7CC84)
        paint.isAntiAlias = true
        return@lazy paint
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 画出外部包住的圆
        canvas.drawOval(
            centerX - radiusOut,
            centerY - radiusOut,
            centerX + radiusOut,
            centerY + radiusOut,
            ovalPaint
        )

        // 画出内部圆角矩形
        val halfSide = radiusInner * radiusPercent
        canvas.drawRoundRect(
            centerX - halfSide,
            centerY - halfSide,
            centerX + halfSide,
            centerY + halfSide,
            radius,
            radius,
            backgroundPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The centre point of the view. For a 200x120 px view the
        // centre is (100, 60), and the outline radius is 60 - dp2px(1).
        centerX = measuredWidth / 2f
        centerY = measuredHeight / 2f
        radiusOut = min(centerY, centerX) - dp2px(1f)
        // The filled shape ends 4dp inside the bounds while the ring's inner edge is 2dp inside,
        // leaving a 2dp gap between them.
        radiusInner = min(centerY, centerX) - dp2px(4f)

        // A corner radius equal to the half side, with percent 1, draws a circle, so a re-measure
        // drops any shrunk state.
        radius = radiusInner
        radiusPercent = 1f
        minRadius = radiusInner * 0.15f
    }

    /**
     * Kept so that startAnimation and reset can cancel the previous run before its listener writes
     * more values.
     */
    private var animator: ValueAnimator? = null

    fun reset() {
        animator?.cancel()

        radius = radiusInner
        radiusPercent = 1F
        invalidate()
    }

    fun startAnimation() {
        animator?.cancel()
        // A call made while a shrink is still running finds radiusPercent below 1 and takes the
        // grow branch, which starts from 0.5 and minRadius rather than from the current values.
        if (radiusPercent >= 1F) { // 由圆形缩小为圆角矩形
            val radiusHolder: PropertyValuesHolder =
                PropertyValuesHolder.ofFloat("radius", radiusInner, minRadius)
            val percentHolder = PropertyValuesHolder.ofFloat("percent", 1F, 0.5F)
            animator = ObjectAnimator.ofPropertyValuesHolder(percentHolder, radiusHolder)
            animator?.duration = 300
            animator?.interpolator = DecelerateInterpolator()
            animator?.addUpdateListener { valueAnimator ->
                radius = (valueAnimator?.getAnimatedValue("radius") ?: 1F) as Float
                radiusPercent = (valueAnimator?.getAnimatedValue("percent") ?: radiusInner) as Float
                invalidate()
            }
            animator?.start()
        } else {
            val radiusHolder: PropertyValuesHolder =
                PropertyValuesHolder.ofFloat("radius", minRadius, radiusInner)
            val percentHolder = PropertyValuesHolder.ofFloat("percent", 0.5F, 1F)
            animator = ObjectAnimator.ofPropertyValuesHolder(percentHolder, radiusHolder)
            animator?.duration = 300
            animator?.interpolator = DecelerateInterpolator()
            animator?.addUpdateListener { valueAnimator ->
                radius = (valueAnimator?.getAnimatedValue("radius") ?: 10F) as Float
                radiusPercent = (valueAnimator?.getAnimatedValue("percent") ?: 0.5F) as Float
                invalidate()
            }
            animator?.start()
        }
    }
}
