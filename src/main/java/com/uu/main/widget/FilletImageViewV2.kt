/*
 * Clips the image drawing to a rounded rectangle covering the whole view: onSizeChanged rebuilds
 * the clip path for each new size, and onDraw clips to that path around the normal ImageView
 * drawing, so the shape always follows the view's current bounds.
 */
package com.uu.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView drawn with 8dp rounded corners.
 */
class FilletImageViewV2(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val radius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
    )
    private val clip = Path()
    private val bounds = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        clip.reset()
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // Saving before the clip and restoring after it limits the clip to this view's image, so
        // the canvas goes back unclipped to whatever draws next.
        val count = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(count)
    }
}
