package com.uu.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * ImageSpan that also centres its picture on the text line (verticalAlignment 2) on every API
 * level; 0 (bottom) and 1 (baseline) work as in ImageSpan.
 */
class CustomImageSpan(context: Context, resourceId: Int, verticalAlignment: Int) :
    ImageSpan(context, resourceId, verticalAlignment) {

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        if (verticalAlignment != ALIGN_CENTER_LINE) return super.getSize(paint, text, start, end, fm)
        val bounds = drawable.bounds
        if (fm != null) {
            // Keeps the line at least as tall as the picture, centred on the text.
            val textFm = paint.fontMetricsInt
            val center = (textFm.descent + textFm.ascent) / 2
            fm.ascent = minOf(textFm.ascent, center - bounds.height() / 2)
            fm.descent = maxOf(textFm.descent, center + bounds.height() / 2)
            fm.top = minOf(textFm.top, fm.ascent)
            fm.bottom = maxOf(textFm.bottom, fm.descent)
        }
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (verticalAlignment != ALIGN_CENTER_LINE) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
            return
        }
        val d = drawable
        val fm = paint.fontMetricsInt
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }

    companion object {
        /** ImageSpan.ALIGN_CENTER, which the platform itself honours only from API 29. */
        const val ALIGN_CENTER_LINE = 2
    }
}
