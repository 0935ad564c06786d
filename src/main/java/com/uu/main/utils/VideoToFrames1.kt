package com.uu.main.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.uu.main.callback.VideoFrameCallback
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shows a local video paused on a Surface and moves it frame by frame: seekTo shows the frame at
 * that time on the Surface and hands the same frame, as a Bitmap, to the callback on the main
 * thread.
 */
class VideoToFrames1 {
    private var player: MediaPlayer? = null
    private var retriever: MediaMetadataRetriever? = null
    private var executor: ExecutorService? = null
    private var callback: VideoFrameCallback? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setCallback(callback: VideoFrameCallback?) {
        this.callback = callback
    }

    /**
     * Returns the duration in ms, or 0 when the file cannot be opened.
     */
    fun setDataSource(path: String?, surface: Surface): Long {
        release()
        if (path.isNullOrEmpty()) return 0L
        return try {
            val mediaPlayer = MediaPlayer()
            player = mediaPlayer
            mediaPlayer.setDataSource(path)
            mediaPlayer.setSurface(surface)
            mediaPlayer.setVolume(0f, 0f)
            mediaPlayer.prepare()
            retriever = MediaMetadataRetriever().apply { setDataSource(path) }
            executor = Executors.newSingleThreadExecutor()
            mediaPlayer.duration.toLong().coerceAtLeast(0L)
        } catch (e: Exception) {
            e.printStackTrace()
            release()
            0L
        }
    }

    /**
     * timeMs is clamped into the video; only the latest request is decoded when seeks pile up.
     */
    fun seekTo(timeMs: Int) {
        val mediaPlayer = player ?: return
        val time = timeMs.coerceIn(0, mediaPlayer.duration.coerceAtLeast(0))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(time.toLong(), MediaPlayer.SEEK_CLOSEST)
        } else {
            mediaPlayer.seekTo(time)
        }
        val frameRetriever = retriever ?: return
        val worker = executor ?: return
        latestSeek = time
        worker.execute {
            if (latestSeek != time) return@execute
            val frame: Bitmap? = try {
                frameRetriever.getFrameAtTime(
                    time * 1000L, MediaMetadataRetriever.OPTION_CLOSEST
                )
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                if (retriever === frameRetriever) callback?.onBitmap(frame)
            }
        }
    }

    @Volatile
    private var latestSeek = -1

    fun release() {
        executor?.shutdownNow()
        executor = null
        player?.release()
        player = null
        try {
            retriever?.release()
        } catch (e: Exception) {
        }
        retriever = null
        mainHandler.removeCallbacksAndMessages(null)
    }
}
