/*
 * Configures Glide app-wide through the annotation-processed AppGlideModule. applyOptions picks
 * the default decode format from the system's low-memory flag. It then sizes the memory cache, a
 * 600 MB internal disk cache and the bitmap pool from MemorySizeCalculator. Manifest parsing is
 * switched off, so only this module applies.
 */
package com.uu.common.utils

import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class UUGlideModule : AppGlideModule() {

    private fun getStorageDirectory(): String {
        return MediaTools.glideCacheDir.absolutePath
    }

    //申请内存
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        //获取系统管理器
        val activityManager = context
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (activityManager != null) {
            //是否处于低内存
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            //设置图片解码格式
            if (memoryInfo.lowMemory) {
                // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, halving bitmap memory
                // while the system reports low memory; when ActivityManager is null, no default
                // format is set.
                builder.setDefaultRequestOptions(
                    RequestOptions
                        .formatOf(DecodeFormat.PREFER_RGB_565)
                )
            } else {
                builder.setDefaultRequestOptions(
                    RequestOptions
                        .formatOf(DecodeFormat.PREFER_ARGB_8888)
                )
            }
        }
        //设置内存缓存大小
        val calculator =
            MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2f)
                .build()
        // The calculator is built for two screens of pixels; the disk cache below gets 1024 * 1024
        // * 600 = 629145600 bytes.
        builder.setMemoryCache(LruResourceCache(calculator.memoryCacheSize.toLong()))
        //设置磁盘缓存大小
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                context,
                1024L * 1024 * 600
            )
        )//内部存储
        val defaultMemoryCacheSize = calculator.memoryCacheSize
        val defaultBitmapPoolSize = calculator.bitmapPoolSize
        // Both calculator sizes are scaled by 1.2, so a 20 MB default becomes 24 MB; the
        // setMemoryCache call that follows replaces the cache set above.
        val customMemoryCacheSize = (1.2 * defaultMemoryCacheSize).toInt()
        val customBitmapPoolSize = (1.2 * defaultBitmapPoolSize).toInt()
        builder.setMemoryCache(LruResourceCache(customMemoryCacheSize.toLong()))
        builder.setBitmapPool(LruBitmapPool(customBitmapPoolSize.toLong()))
    }

    //关闭 AndroidManifest 中的 Glide 模块解析
    override fun isManifestParsingEnabled(): Boolean {
        // With false, Glide reads no modules declared in AndroidManifest.
        return false
    }
}
