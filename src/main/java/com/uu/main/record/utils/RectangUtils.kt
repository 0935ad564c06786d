package com.uu.main.record.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

object RectangUtils {
    /**
     * Returns 0 whenever isRectIntersect(a, b) is false. Otherwise it returns overlap height times
     * overlap width, each truncated to Int: (0,0,10,10) and (5,5,15,15) give 5 * 5 = 25.
     */
    private fun intersectArea(a: Rect, b: Rect): Int {
        return if (!isRectIntersect(a, b)) 0 else (min(a.bottom.toDouble(), b.bottom.toDouble()) - max(
            a.top.toDouble(),
            b.top.toDouble()
        )).toInt() * (min(a.right.toDouble(), b.right.toDouble()) - max(a.left.toDouble(), b.left.toDouble())).toInt()
    }

    private fun isRectIntersect(a: Rect, b: Rect): Boolean {
        return a.left < b.right && b.left < a.right && a.top < b.bottom && b.top < a.bottom
    }

    /**
     * 判断区域占比
     * @param first Rect
     * @param second Rect
     * @return Int
     */
    fun calcute(first: Rect, second: Rect): Int {
        return if (!isRectIntersect(first, second)) {
            0f.toInt()
        } else intersectArea(first, second)
    }

    /**
     * True if either rect holds the other. Top and bottom may touch the edge, but left and right
     * must lie strictly inside. So (0,0,10,10) is not held by (0,0,20,20), because both lefts are
     * 0.
     */
    fun isRectIn(a: Rect, b: Rect): Boolean {
        if ((a.top >= b.top && a.bottom <= b.bottom && a.right < b.right && a.left > b.left) ||
                    (b.top >= a.top && b.bottom <= a.bottom && b.right < a.right && b.left > a.left)
        ) {
            return true
        }

        return false
    }

    fun scaleCenterCrop(source: Bitmap, newHeight: Int, newWidth: Int): Bitmap? {
        val sourceWidth = source.width
        val sourceHeight = source.height

        // Compute the scaling factors to fit the new height and width, respectively.
        // To cover the final image, the final scaling will be the bigger
        // of these two.
        val xScale = newWidth / sourceWidth.toFloat()
        val yScale = newHeight / sourceHeight.toFloat()
        // Taking the larger factor makes the scaled bitmap cover the target box. The overflow is
        // cut off by the canvas. For 200x100 into 100x100: xScale 0.5, yScale 1, scale 1.
        val scale = max(xScale, yScale)

        // Now get the size of the source bitmap when scaled
        val scaledWidth = scale * sourceWidth
        val scaledHeight = scale * sourceHeight

        // Let's find out the upper left coordinates if the scaled bitmap
        // should be centered in the new size give by the parameters
        val left = (newWidth - scaledWidth) / 2
        // A negative offset centres the overflow. In the example above, left = (100 - 200) / 2 =
        // -50, so 50 px is cropped on each side.
        val top = (newHeight - scaledHeight) / 2

        // The target rectangle for the new, scaled version of the source bitmap will now
        // be
        val targetRect = RectF(left, top, left + scaledWidth, top + scaledHeight)

        // Finally, we create a new bitmap of the specified size and draw our new,
        // scaled bitmap onto it.
        val dest = Bitmap.createBitmap(newWidth, newHeight, source.config)
        val canvas = Canvas(dest)
        canvas.drawBitmap(source, null, targetRect, null)
        return dest
    }

}
