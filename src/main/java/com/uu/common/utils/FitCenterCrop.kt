/*
 * Center-crops images narrower than 3:4 to the target size and returns all others unchanged.
 */
package com.uu.common.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

class FitCenterCrop:BitmapTransformation() {
    /**
     * This fixed string is the only input to the disk cache key.
     */
    private val ID = "com.bumptech.glide.load.resource.bitmap.FitCenterCrop"
    private val ID_BYTES = ID.toByteArray(Key.CHARSET)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        //宽高比  如果 宽高比小于3:4  就使用centerCrop  否则不进行压缩和裁剪
        val ratio=toTransform.width*1.0f/toTransform.height
        // Example: 600×1000 gives 0.6, which is below 0.75, so it is cropped; 900×1200 is exactly
        // 0.75 and passes through.
        if(ratio<3.0f/4){
            return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        }
        return toTransform
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }
}
