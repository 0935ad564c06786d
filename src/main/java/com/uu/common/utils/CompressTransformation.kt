/*
 * Glide transformation that copies the source bitmap and re-encodes it with the Compress library
 * at ARGB_4444, shrinking both sides by a ratio from getRatioSize. outWidth and outHeight are not
 * used, and every instance counts as equal and shares one cache key.
 */
package com.uu.common.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.uu.common.base.BaseApplication
import com.uu.common.extension.getRatioSize
import java.security.MessageDigest
import me.shouheng.compress.Compress
import me.shouheng.compress.strategy.Strategies

/**
 * 图片压缩工具类
 *
 */
class CompressTransformation : BitmapTransformation() {
    companion object {
        const val TAG = "CompressTransformation"
    }

    private val VERSION = 1
    /**
     * VERSION is part of the cache key, so changing it keeps new results apart from old cached
     * ones.
     */
    private val ID = "${CompressTransformation::class.java.name}$VERSION"
    private val ID_BYTES = ID.toByteArray(Key.CHARSET)

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width.toFloat()
        val height = toTransform.height.toFloat()
        // Both sides are divided by this ratio: a ratio of 2 on a 1200×800 image caps the output
        // at 600×400.
        var ratioSize = getRatioSize(width, height, true)
        val bitmap = Bitmap.createBitmap(toTransform)
        var resultBitmap: Bitmap? = null
        resultBitmap = Compress.with(BaseApplication.context, bitmap)
            .strategy(Strategies.compressor())
            .setConfig(Bitmap.Config.ARGB_4444)
            .setMaxWidth(width / ratioSize)
            .setMaxHeight(height / (ratioSize))
            .setScaleMode(0)
            .asBitmap()
            .get()
        // Falls back to the copy when compression yields null.
        resultBitmap?.run {
            return this
        }
        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is CompressTransformation
    }

    override fun hashCode(): Int = ID.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }
}
