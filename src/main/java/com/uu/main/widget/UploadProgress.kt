/*
 * Draws a horizontal bar 2dp tall, starting at the left edge, whose width is proportional to
 * progress out of 100, in a fixed colour. setProgress stores the value and calls invalidate, so
 * onDraw redraws the bar with the new width.
 */
package com.uu.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.uu.common.extension.dp2px

class UploadProgress : View {
    private val max = 100
    private var progress = 0
    val left_top: Point  by lazy {
        Point(0, 0)//矩形progressbar进度条的左上角
    }
    val right_bottom: Point by lazy {
        // Being lazy, right_bottom captures the view width at its first access, which is the first
        // onDraw. Later size changes do not update it.
        Point(width, 2f.dp2px())//矩形progressbar进度条的右下角
    }
    private val mPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#E7CC84")            //画笔的颜色
            style = Paint.Style.FILL                //画笔样式为填充
            strokeWidth = 2f.dp2px().toFloat()                 //画笔的宽度为2dp（进度条的高度）
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private fun drawProgressBar(canvas: Canvas, left_top: Point, right_bottom: Point, rate: Float) {//rate 比例，令为0.5 表示方块进度要显示一半
        val left = left_top.x
        val top = left_top.y
        val bottom = right_bottom.y
        // Example: a width of 1000 and a progress of 50 give a rate of 0.5 and a right edge of
        // 500. Progress is not clamped, so a value of 150 gives 1500.
        val right = (right_bottom.x * rate).toInt() //方块的右边的长度根据比例而改变
        val rect = RectF(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat()
        )                //方块的边界，等于实际长度（进度条的实际长度） x 比例
        // Both corner radii are 0, so the bar has square corners.
        canvas.drawRoundRect(rect, 0F, 0F, mPaint)

    }

    override fun onDraw(canvas: Canvas) {//重写的父类函数
        super.onDraw(canvas)
        // The float division keeps fractions: integer 50 / 100 would give 0 and draw nothing.
        val rate = progress.toFloat() / max    //rate等于当前进度/最大进度
        drawProgressBar(canvas, left_top, right_bottom, rate)
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

}
