/*
 * Provides one ExoPlayer SimpleCache in MediaTools.musicCacheDir, built lazily on the first
 * getDownloadCache() call, with least-recently-used eviction.
 */
package com.uu.main.player

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.uu.common.utils.MediaTools
import java.io.File

object VideoCache {

    /**
     * lazy is synchronized by default, so only one SimpleCache is built; SimpleCache allows a
     * single instance per folder.
     */
    private val downloadCacheDelegate: Lazy<SimpleCache> = lazy {
        val absolutePath = MediaTools.musicCacheDir.absolutePath
        val cacheFile = createFile(absolutePath)
        // 300 MB LRU cache
        val lruCacheEvictor = LeastRecentlyUsedCacheEvictor(300 * 1024 * 1024)
        SimpleCache(cacheFile, lruCacheEvictor)
    }

    private fun createFile(path: String): File {
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun getDownloadCache() = downloadCacheDelegate.value
}
