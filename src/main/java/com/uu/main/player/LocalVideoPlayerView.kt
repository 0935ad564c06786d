/*
 * Wraps mediaPlayerView in a layout with a play button, a seek bar and time labels, and keeps
 * those controls in step with playback. playVideo must be called first: until it stores a video
 * with a path, start, pause and seekTo do nothing and getDuration returns 0. While the controller
 * group is visible, start runs a ticker that copies the player position into the seek bar. Pause,
 * completion, error and release stop that ticker. After release, the player callbacks return at
 * once.
 */
package com.uu.main.player

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.uu.common.bean.main.Video
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.common.utils.RxUtils
import com.uu.common.utils.TimeTools
import com.uu.main.R
import com.uu.videoplayer.listener.OnCompletionListener
import com.uu.videoplayer.listener.OnErrorListener
import com.uu.videoplayer.listener.OnPreparedListener

import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.player_local.view.*

class LocalVideoPlayerView (context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    // Set only by playVideo; null means there is nothing to control yet.
    private var video: Video? = null
    // Handle of the running progress ticker; null or disposed means none is running, and
    // startProgress checks this before starting another.
    private var seekBarDisposable: Disposable? = null
    // Once true, the prepared, completion and error callbacks are ignored.
    private var isRelease = false
    var onPrepared: OnPreparedListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.player_local, this, true)

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Seek bar units match the player position, since playVideo sets max to the video
        // duration, so a dragged progress value goes straight to seekTo.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    mediaPlayerView.seekTo(progress)
                }
            }

            // Remembers whether playback was running when the drag began, so the drag pauses it
            // and resumes it only if it was playing.
            private var isVideoPlaying = false
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                video ?: return
                isVideoPlaying = mediaPlayerView.isPlaying()
                pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                video ?: return
                if (isVideoPlaying) {
                    start()
                }
            }

        })

        btnPlay.setOnClickListener {
            if (mediaPlayerView.isPlaying()) {
                pause()
            } else {
                start()
            }
        }

        mediaPlayerView.setOnPreparedListener(object : OnPreparedListener {
            override fun onPrepared() {
                if (isRelease) {
                    return
                }
                onPrepared?.onPrepared()
            }
        })

        mediaPlayerView.setOnCompletionListener(object : OnCompletionListener {
            override fun onComplete() {
                if (isRelease) {
                    return
                }
                resetUI()
            }
        })

        mediaPlayerView.setOnErrorListener(object : OnErrorListener {
            override fun onError(errCode: Int) {
                if (isRelease) {
                    return
                }
                resetUI()
                // Besides the reset, an error also shows an alert with the can-not-play string.
                AlertTools.alert(context, getStrings(R.string.video_can_not_play))
            }
        })
    }

    private fun startProgress() {
        // With the controller hidden no ticker runs; the second check keeps only one ticker alive
        // at a time.
        if (!isShowController()) return
        if (seekBarDisposable?.isDisposed == false) return

        // The remaining time is the bound handed to the ticker: for example, duration 60000 at
        // position 15000 gives 45000. A zero or negative result, as at the end or with a duration
        // of 0, starts nothing.
        val duration = (video?.duration ?: 0L) - mediaPlayerView.getCurrentPosition()
        if (duration <= 0) { return }
        seekBarDisposable = RxUtils.interval(0, duration, 0, 1000L) {
            val currentPosition = mediaPlayerView.getCurrentPosition()
            seekBar.progress = currentPosition
            tvCurrentPos.text = TimeTools.getHMSTime(currentPosition.toLong())
        }
    }

    private fun cancelProgress() {
        seekBarDisposable?.dispose()
        seekBarDisposable = null
    }

    private fun isShowController():Boolean = controllerGroup.visibility == View.VISIBLE

    // Used on completion and error to stop the ticker and return the controls to the start, with
    // the play icon.
    private fun resetUI() {
        cancelProgress()
        seekBar.progress = 0
        tvCurrentPos.text = "00:00"
        viewPlay.setBackgroundResource(R.drawable.ic_play)
    }

    fun seekTo(seek: Int) {
        video ?: return
        mediaPlayerView.seekTo(seek)
    }

    fun getDuration(): Int {
        if (video == null) return 0
        return mediaPlayerView.getDuration()
    }

    fun isPlaying(): Boolean {
        return mediaPlayerView.isPlaying()
    }

    // This only changes visibility; the ticker and the icon catch up on the next start or pause.
    fun showController() {
        controllerGroup.visibility = View.VISIBLE
    }

    fun hideController() {
        controllerGroup.visibility = View.GONE
    }

    fun playVideo(video: Video?) {
        // A null video or an empty path leaves the previous video and all control state as they
        // were.
        if (video?.path.isNullOrEmpty()) {
            return
        }
        this.video = video!!
        // Labels and seek bar limits are set even while the controller is hidden, so they hold
        // once it is shown.
        tvDuration.text = TimeTools.getHMSTime(video.duration)
        seekBar.progress = 0
        seekBar.max = video.duration.toInt()
        tvCurrentPos.text = "00:00"
        // Stops any ticker left from the previous video before the new one loads; playVideo itself
        // starts no ticker.
        cancelProgress()
        mediaPlayerView.play(video.path)
    }

    fun start() {
        video ?: return
        mediaPlayerView.start()
        if (isShowController()) {
            startProgress()
            viewPlay.setBackgroundResource(R.drawable.ic_vod_pause_normal)
        }
    }

    fun pause() {
        video ?: return
        mediaPlayerView.pause()
        if (isShowController()) {
            cancelProgress()
            viewPlay.setBackgroundResource(R.drawable.ic_play)
        }
    }

    fun release() {
        // The flag is set before the player is released, so callbacks that arrive during or after
        // release return early.
        isRelease = true
        mediaPlayerView.release()
        cancelProgress()
    }

    fun getBitmap(width: Int, height: Int): Bitmap? {
        return mediaPlayerView.getBitmap(width, height)
    }
}
