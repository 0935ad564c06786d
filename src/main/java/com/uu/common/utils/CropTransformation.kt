/*
 * Glide transformation that copies the source and re-encodes it through the Compress library at
 * RGB_565, capping each side at its size divided by getRatioSize, and logs the size of the result.
 * It ignores outWidth and outHeight, and all instances share one identity and one cache key.
 */
package com.uu.common.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.uu.common.base.BaseApplication
import com.uu.common.extension.getRatioSize
import com.uu.common.extension.logD
import java.security.MessageDigest
import me.shouheng.compress.Compress
import me.shouheng.compress.strategy.Strategies

/**
 * 按比例压缩图片
 *
 */
class CropTransformation(
    val viewWith: Int,
    val viewHeight: Int
) : BitmapTransformation() {
    companion object{
        const val TAG="CropTransformation"
    }
    private val VERSION = 1
    /**
     * The cache key is the class name plus VERSION; change VERSION to keep new results apart from
     * cached ones.
     */
    private val ID = "${CropTransformation::class.java.name}$VERSION"
    private val ID_BYTES = ID.toByteArray(Key.CHARSET)

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(toTransform)
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        val ratioSize = getRatioSize(width, height)
        // RGB_565 stores no alpha, so transparent areas lose their transparency.
        var resultBitmap= Compress.with(BaseApplication.context,bitmap)
            .strategy(Strategies.compressor())
            .setConfig(Bitmap.Config.RGB_565)
            .setMaxWidth(width / (ratioSize))
            .setMaxHeight(height / (ratioSize))
            .setScaleMode(0)
            .asBitmap().get()
        logD("CropTransformation  Compress  bitmap.with=${resultBitmap?.width?:0},bitmap.height=${resultBitmap?.height?:0}")

        // A null result falls back to the copy.
        resultBitmap?.run {
            return this
        }
        return bitmap
    }

    /**
     * Any two instances are equal, whatever viewWith and viewHeight hold.
     */
    override fun equals(other: Any?): Boolean {
        return other is CropTransformation
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }
}
