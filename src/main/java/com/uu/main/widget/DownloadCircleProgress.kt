/*
 * Draws a circular download indicator: a grey ring, a lighter arc whose sweep matches the
 * progress, and a centred percentage label. setProgress clamps the value into 0..max and requests
 * a redraw, and onDraw reads the stored value each time the view is drawn.
 */
package com.uu.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.uu.common.extension.dp2px
import com.uu.common.extension.fetchColor
import com.uu.main.R

/* 下载进度条白色 */
class DownloadCircleProgress(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val max = 100
    private var progress = 0
    private val roundColor: Int by lazy { fetchColor(R.color.color_f1f1f1) }
    private val textColor: Int by lazy { Color.parseColor("#f3f3f3") }
    private val roundWidth: Float = dp2px(3f).toFloat()
    private val paint: Paint by lazy { Paint() }
    private val textPaint: Paint by lazy {
        Paint().apply {
            color = textColor
            strokeWidth = 0f
            textSize = dp2px(12f).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centreX: Int = width / 2
        val centreY: Int = height / 2
        // The radius comes from the width only and is inset by half the stroke, so the 3 dp ring
        // stays inside the view horizontally.
        val radius = centreX - roundWidth / 2f
        paint.color = Color.parseColor("#515151")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = roundWidth
        paint.isAntiAlias = true
        canvas.drawCircle(centreX.toFloat(), centreY.toFloat(), radius, paint)
        // 画百分比
        val fraction = (1f * progress / max * 100).toInt()
        val strProgress: String = "$fraction%"
        // The baseline is centreY plus half the text height minus fm.bottom, which centres the
        // glyphs vertically around the middle of the view.
        val fm = textPaint.fontMetricsInt //获取文字开始Y与结束Y坐标
        if (fraction != 0) { // 0% 时不显示文字
            canvas.drawText(
                strProgress,
                centreX - textPaint.measureText(strProgress) / 2f,
                (centreY + (fm.bottom - fm.top) / 2 - fm.bottom).toFloat(),
                textPaint
            )
        }

        // 画圆弧
        val oval =
            RectF(centreX - radius, centreY - radius, centreX + radius, centreY + radius)
        paint.color = roundColor
        paint.strokeWidth = roundWidth
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        // The sweep starts at 0 degrees (three o'clock), runs clockwise and uses integer division:
        // progress 37 gives 360*37/100 = 13320/100 = 133 degrees.
        canvas.drawArc(oval, 0f, (360 * progress / max).toFloat(), false, paint)
    }

    /**
     * Out-of-range input is clamped, so 150 becomes 100 and -5 becomes 0.
     */
    fun setProgress(p: Int) {
        var progress = p
        if (progress > max) {
            progress = max
        }
        if (progress < 0) {
            progress = 0
        }
        this.progress = progress
        // postInvalidate may be called off the UI thread; the redraw itself happens later on the
        // UI thread.
        postInvalidate()
    }
}
