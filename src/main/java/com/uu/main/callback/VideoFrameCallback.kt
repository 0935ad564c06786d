/*
 * Delivers one frame as a Bitmap. The Bitmap can be null, so receivers must check it before
 * drawing.
 */
package com.uu.main.callback

import android.graphics.Bitmap

interface VideoFrameCallback {
    fun onBitmap(bitmap: Bitmap?)
}
