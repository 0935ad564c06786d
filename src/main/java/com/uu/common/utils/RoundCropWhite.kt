/*
 * Glide transformation that rounds a bitmap's corners to a 4 dp radius, taking spare bitmaps from
 * the pool. Every instance is equal to every other and writes the same fixed ID into the hash and
 * the disk cache key, so they all share cached results.
 */
package com.uu.common.utils

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

class RoundCropWhite : CircleCrop() {
    override fun transform(pool: BitmapPool, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // outWidth and outHeight are ignored, so the bitmap keeps its size and only its corners
        // are cut.
        return TransformationUtils.roundedCorners(pool, bitmap, AppUtils.dp2px(4f))
    }

    override fun equals(other: Any?): Boolean = other is RoundCropWhite

    override fun hashCode(): Int = ID.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    private companion object {
        private const val ID = "com.uu.common.utils.RoundCropWhite"
        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
