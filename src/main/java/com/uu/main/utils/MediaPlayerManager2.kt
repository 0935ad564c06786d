/*
 * Streams one audio URL at a time through a MediaPlayer, steered by pauseOrPlay, which reads an
 * internal state (idle, preparing, playing, paused) and either restarts preparation of the URL or
 * pauses and resumes the current player. playSound creates or resets the player, installs
 * completion, prepared and error listeners and starts asynchronous preparation, and playback
 * begins in the prepared callback only if the latest request was to play. While playing, a Timer
 * reports progress every second. releasePlayer frees the native player and drops the reference, so
 * the next play creates a new MediaPlayer.
 */
package com.uu.main.utils

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.text.TextUtils
import com.uu.common.utils.LogCat
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

/**
 *
 * 播放语音的mediaPlayer管理类
 */
class MediaPlayerManager2 {

    /**
     * Gets the prepared duration, per-second progress and completion; releasePlayer sets it to
     * null, so callers must set it again after a release.
     */
    var iPlayListener: IPlayListener? = null

    //当前播放器
    private var player: MediaPlayer? = null

    //定时器
    private var timer: Timer? = null

    //当前播放器的状态
    private var currentPlayState: Int = STATE_IDLE
    //当前播放的进度
    private var currentSeek: Long = 0

    //想要的播放状态 true-播放 false-暂停
    private var mWantPlay = false

    /**
     * 播放音频
     */
    private fun playSound(playUrl: String?) {
        // After releasePlayer the field is null, so a new MediaPlayer is built here; otherwise
        // stop and reset return the existing one to idle for a new data source.
        if (this.player == null)
            this.player = MediaPlayer()
        else {
            player?.stop()
            player?.reset()//重置
        }
        currentSeek = 0
        player?.setAudioAttributes(
            AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
        )
        //监听播放完成
        player?.setOnCompletionListener {
            // The progress timer is stopped before the state returns to idle and the listener
            // hears of the completion.
            cancelTimer()
            currentPlayState = STATE_IDLE
            iPlayListener?.onPlayComplete()
        }
        //监听准备完成
        player?.setOnPreparedListener {
            iPlayListener?.onPrepared(it.duration)
            // A pauseOrPlay(false) during preparation leaves mWantPlay false, so the player is
            // prepared but not started.
            when (mWantPlay) {
                true -> {
                    startTimer()
                    player?.start()
                    currentPlayState = STATE_PLAYING
                }
                else -> cancelTimer()
            }
        }
        // Returning false makes MediaPlayer also invoke the completion listener after the error.
        player?.setOnErrorListener { _, _, _ ->
            resetPlayer()
            false
        }
        try {
            player?.setDataSource(playUrl)
            player?.prepareAsync()
            // Only reached when prepareAsync did not throw; each catch below resets to idle
            // instead.
            currentPlayState = STATE_PREPARE
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            resetPlayer()
        } catch (e: SecurityException) {
            e.printStackTrace()
            resetPlayer()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            resetPlayer()
        } catch (e: IOException) {
            e.printStackTrace()
            resetPlayer()
        }
    }

    /**
     * 开启定时器
     */
    private fun startTimer() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        timer = Timer()
        // Ticks start after 1000 ms and repeat every 1000 ms on the Timer thread, not the main
        // thread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                val time = currentPlaySecond()
                val duration = player?.duration ?: 0
                LogCat.d(
                    "${TAG},time=${time / 1000}, duration->${duration / 1000}"
                )
                iPlayListener?.onTimerSend(time, duration)
            }
        }, 1000, 1000)
    }

    /**
     * 关闭定时器
     */
    fun cancelTimer() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    /**
     * 当前播放到的进度 单位：ms
     */
    fun currentPlaySecond(): Long {
        // Returns milliseconds, e.g. 12345 for 12.3 s, or 0 when there is no player.
        return if (player != null)
            player?.currentPosition?.toLong() ?: 0
        else 0
    }

    /**
     * 设置播放的状态
     * @param url : 播放的音频地址
     * @param wantPlay : 是否想要播放这个音频
     */
    fun pauseOrPlay(wantPlay: Boolean, url: String?) {
        // Stored before the empty check, so an empty url still changes what a pending preparation
        // does.
        mWantPlay = wantPlay
        if (TextUtils.isEmpty(url)) return
        // The url matters only in the idle and preparing states; playing and paused act on the
        // current source.
        when (currentPlayState) {
            STATE_IDLE -> {
                when (wantPlay) {
                    true -> {
                        resetPlayer()
                        playSound(url)
                    }
                    else -> resetPlayer()
                }// 点击暂停
            }
            // While preparing, true restarts with the given url and false just records the wish.
            STATE_PREPARE -> when (wantPlay) {
                true -> {
                    resetPlayer()
                    playSound(url)
                }// 点击播放
                false -> {}
            }
            STATE_PLAYING -> {
                when (wantPlay) {
                    true -> {
                        // Resumes at the offset saved on pause or by seekTo.
                        player?.seekTo(currentSeek.toInt())
                        player?.start()
                        startTimer()
                    }
                    else -> {
                        player?.pause()
                        // The pause position is saved so a later resume continues from it.
                        currentSeek = currentPlaySecond()
                        currentPlayState = STATE_PAUSE
                        cancelTimer()
                    }
                }
            }
            STATE_PAUSE -> {
                when (wantPlay) {
                    true -> {
                        player?.seekTo(currentSeek.toInt())
                        player?.start()
                        startTimer()
                    }
                    else -> {
                        player?.pause()
                        currentSeek = currentPlaySecond()
                        currentPlayState = STATE_PAUSE
                        cancelTimer()
                    }
                }
            }
        }
    }

    /**
     * 重新开始播放
     */
    fun rePlay() {
        if (player != null) {
            player?.start()
            startTimer()
        }
    }

    /**
     * 释放所有的资源
     */
    fun releasePlayer() {
        if (player != null) {
            if (player?.isPlaying != false) {
                player?.stop()
            }
        }
        cancelTimer()
        player?.reset()
        iPlayListener = null
        currentPlayState = STATE_IDLE
        // release() frees the native player after reset, and clearing the field makes the next
        // playSound build a new one.
        player?.release()
        player = null
        currentSeek = 0
    }

    /**
     * 重置播放状态，一般在切换另一条音频时调用
     */
    fun resetPlayer() {
        if (player != null) {
            if (player?.isPlaying != false) {
                player?.stop()
            }
        }
        cancelTimer()
        LogCat.d("${TAG},resetPlayer,cancelTimer")
        player?.reset()
        currentPlayState = STATE_IDLE
        currentSeek = 0
    }

    /**
     * 跳转到进度
     */
    fun seekTo(progress: Int) {
        // Stored always but applied to the player only while playing; otherwise it takes effect at
        // the next resume from pause.
        currentSeek = progress.toLong()
        player?.let {
            if (it.isPlaying) {
                player?.seekTo(progress)
            }
        }
    }

    companion object {
        const val TAG = "MediaPlayerManager"
        const val STATE_PREPARE = 1//正在准备播放...
        const val STATE_PLAYING = 2//正播放...
        const val STATE_PAUSE = 3//播放暂停
        const val STATE_IDLE = 4//未播放...

        /**
         * A single shared instance, created lazily under a lock.
         */
        val instance: MediaPlayerManager2 by lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED,
            initializer = { MediaPlayerManager2() })
    }

    interface IPlayListener {
        fun onPrepared(duration: Int)
        fun onTimerSend(time: Long, duration: Int)
        fun onPlayComplete()
    }
}
