/*
 * Tracks, per video detail fragment, one TXDetailPlayer used for playback and one separate
 * TXVodPlayer used to preload a URL. Fragments are held weakly as keys in two process-wide maps.
 * fetchPlayer always builds a new playback player and replaces any earlier entry for that
 * fragment. preDownload reuses or creates the preload player and starts it on the URL.
 * releasePlayer releases the playback player, stops the preload player and removes both entries,
 * so it is the call that ends a fragment's use of this manager.
 */
package com.uu.main.utils

import android.text.TextUtils
import android.util.ArrayMap
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig
import com.tencent.liteav.demo.play.controller.controler.TXDetailPlayer
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.uu.main.detail.VideoDetailFragment
import java.io.File
import java.lang.ref.WeakReference

class TXDetailPlayerManage {

    companion object {
        val INSTANCE by lazy { TXDetailPlayerManage() }
    }

    /**
     * WeakReference does not override equals, so two references to the same fragment are different
     * keys; every lookup therefore scans the entries and compares the referent from get().
     */
    private val arrayMap: ArrayMap<WeakReference<VideoDetailFragment>, TXDetailPlayer> by lazy { ArrayMap() }

    private val preLoadArrayMap: ArrayMap<WeakReference<VideoDetailFragment>, TXVodPlayer> by lazy { ArrayMap() }

    /**
     * Returns the preload player already registered for this fragment; otherwise it builds one
     * with a disk cache and the global render and decode settings, turns autoplay off, and
     * registers it.
     */
    private fun fetchPreLoadPlayer(fragment: VideoDetailFragment): TXVodPlayer {
        preLoadArrayMap.forEach {
            if (fragment == it.key.get()) {
                it.value?.let { p -> return p }
            }
        }
        TXVodPlayer(fragment.requireContext()).run {
            SuperPlayerGlobalConfig.getInstance().let {
                val config = TXVodPlayConfig()

                // getExternalFilesDir can return null when shared storage is unavailable, and then
                // no cache folder is set.
                val sdcardDir: File? = fragment.requireContext().getExternalFilesDir(null)
                if (sdcardDir != null) {
                    var cacheFolderDirFullName = sdcardDir.path
                    cacheFolderDirFullName += "/txcache"
                    config.setCacheFolderPath(cacheFolderDirFullName)
                }
                config.setMaxCacheItems(10)

                setConfig(config)

                // 设置播放器渲染模式
                setRenderMode(it.renderMode)
                // 设置播放器硬件加速
                enableHardwareDecode(it.enableHWAcceleration)

                //点播播放器，不自动播放
                isAutoPlay = false
            }
            preLoadArrayMap[WeakReference(fragment)] = this
            return this
        }
    }

    /**
     * Any entry already held for this fragment is removed first, so each call returns a fresh
     * player and the map keeps at most one playback player per fragment.
     */
    fun fetchPlayer(fragment: VideoDetailFragment): TXDetailPlayer {
        val iterator = arrayMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (fragment == entry.key.get()) {
                iterator.remove()
            }
        }
        val result = TXDetailPlayer(fragment.requireContext())
        arrayMap.put(WeakReference(fragment), result)
        return result
    }

    /**
     * A null or empty URL returns early, so no preload player is created for it.
     */
    fun preDownload(fragment: VideoDetailFragment, url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        fetchPreLoadPlayer(fragment).startPlay(url)
    }

    /**
     * Removal goes through each iterator so entries can be deleted while scanning without a
     * ConcurrentModificationException.
     */
    fun releasePlayer(fragment: VideoDetailFragment) {
        val iterator = arrayMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (fragment == entry.key.get()) {
                entry.value.release()
                iterator.remove()
            }
        }
        val itPre = preLoadArrayMap.entries.iterator()
        while (itPre.hasNext()) {
            val entry = itPre.next()
            if (fragment == entry.key.get()) {
                val value = entry.value
                // The listener is cleared before stopping, so no further playback events reach the
                // fragment.
                value?.setVodListener(null)
                value?.stopPlay(false)
                itPre.remove()
            }
        }
    }

}
