package com.uu.common.utils

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

class RoundCropWhite : CircleCrop() {
    override fun transform(pool: BitmapPool, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Rounds the corners with a 4dp radius instead of cropping to a circle; outWidth and
        // outHeight are not used.
        return TransformationUtils.roundedCorners(pool, bitmap, AppUtils.dp2px(4f))
    }
}
