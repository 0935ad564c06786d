/*
 * Wraps a media player view with a seek bar, a play button and time labels, and keeps that
 * controller in step with playback. playVideo stores the video and sets the duration and seek
 * range before playing it. start and pause do nothing until a video is set, and they touch the
 * progress refresh and button icon only while the controller is visible. A repeating task copies
 * the player position to the seek bar and label, and completion or errors reset it through
 * resetUI.
 */
package com.uu.videoplayer

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.uu.common.bean.main.Video
import com.uu.common.utils.AlertTools
import com.uu.common.utils.AppUtils
import com.uu.common.utils.RxUtils
import com.uu.common.utils.TimeTools
import com.uu.videoplayer.listener.OnCompletionListener
import com.uu.videoplayer.listener.OnErrorListener
import com.uu.videoplayer.listener.OnPreparedListener
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.player_local.view.*

class LocalVideoPlayerView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    // Set only by playVideo; while it is null, pause, start, seekTo and getDuration return early.
    private var video: Video? = null
    // A null or disposed handle means no refresh task is running, and startProgress checks this so
    // it never starts a second one.
    private var seekBarDisposable: Disposable? = null  //进度条刷新

    var onPrepared: OnPreparedListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.player_local, this, true)
    }

    // Listeners are attached here because the child views exist only after inflation.
    override fun onFinishInflate() {
        super.onFinishInflate()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Records at touch start whether playback was running, so that releasing the bar
            // resumes playback only in that case.
            private var isVideoPlaying = false
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set by the refresh task also fires this callback with fromUser false,
                // so only user drags seek.
                if (fromUser) {
                    mediaPlayerView.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (video == null) {
                    return
                }
                isVideoPlaying = mediaPlayerView.isPlaying()
                // With the controller shown, pausing also stops the refresh, so the ticker does
                // not move the thumb during a drag.
                pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (video == null) {
                    return
                }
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
                onPrepared?.onPrepared()
            }

        })

        mediaPlayerView.setOnCompletionListener(object : OnCompletionListener {
            override fun onComplete() {
                resetUI()
            }
        })

        mediaPlayerView.setOnErrorListener(object : OnErrorListener {
            override fun onError(errCode: Int) {
                resetUI()
                AlertTools.alert(context, AppUtils.getString(R.string.video_can_not_play))
            }

        })
    }

    // Refresh and icon changes in start and pause depend on this; while the controller is GONE
    // they are skipped.
    private fun isShowController(): Boolean {
        return controllerGroup.visibility == View.VISIBLE
    }

    /**
     * 暂停播放器
     */
    fun pause() {
        if (video == null) {
            return
        }
        mediaPlayerView.pause()
        if (isShowController()) {
            cancelProgress()
            viewPlay.setBackgroundResource(R.drawable.ic_play)
        }

    }

    fun playVideo(video: Video?) {
        // A null video or an empty path returns and leaves the current video and UI unchanged.
        if (TextUtils.isEmpty(video?.path)) {
            return
        }
        // The elvis throw lets the compiler treat video as non-null below; the empty check above
        // already returns for null.
        this.video = video
            ?: throw  NullPointerException()
        //更新界面数据
        tvDuration.text = TimeTools.getHMSTime(video.duration)
        seekBar.progress = 0
        // The bar spans 0 to the duration, so its progress maps directly onto the positions the
        // player reports and accepts.
        seekBar.max = video.duration.toInt()
        tvCurrentPos.text = "00:00"
        // Stops any refresh left running from the previous video.
        cancelProgress()
        mediaPlayerView.play(video.path)
    }

    /**
     * 开启进度条刷新任务
     */
    private fun startProgress() {
        if (!isShowController()) {
            return
        }
        // A new ticker starts only when none is active, so repeated start calls do not stack
        // tasks.
        if (seekBarDisposable == null || seekBarDisposable?.isDisposed!!) {
            // For example, duration 60000 and position 15000 give 45000; with no video the result
            // is 0 minus the position, which is not positive, so no ticker starts.
            val remainingTime = (video?.duration ?: 0L) - mediaPlayerView.getCurrentPosition() //剩余时间
            if (remainingTime <= 0) {
                return
            }
            seekBarDisposable = RxUtils.interval(0, remainingTime, 0, 1000) {
                val currentPosition = mediaPlayerView.getCurrentPosition()
                seekBar.progress = currentPosition
                tvCurrentPos.text = TimeTools.getHMSTime(currentPosition.toLong())
            }
        }
    }

    /**
     * 停止进度条刷新
     */
    private fun cancelProgress() {
        // Nothing happens on null, and clearing the field lets startProgress create a fresh task
        // later.
        seekBarDisposable?.dispose()
        seekBarDisposable = null
    }

    fun seekTo(seek: Int) {
        if (video == null) {
            return
        }
        mediaPlayerView.seekTo(seek)
    }

    fun start() {
        if (video == null) {
            return
        }
        mediaPlayerView.start()
        if (isShowController()) {
            startProgress()
            viewPlay.setBackgroundResource(R.drawable.ic_vod_pause_normal)
        }
    }

    fun getDuration(): Int {
        return if (video == null) {
            0
        } else
            mediaPlayerView.getDuration()
    }

    fun getBitmap(width: Int, height: Int): Bitmap? {
        return mediaPlayerView.getBitmap(width, height)
    }

    fun release() {
        mediaPlayerView.release()
        cancelProgress()
    }

    fun isPlaying(): Boolean {
        return mediaPlayerView.isPlaying()
    }

    /**
     * 重置界面
     * 1. 进度条从头开始
     * 2. 停止进度条刷新
     * 3. 按钮界面
     */
    private fun resetUI() {
        // Cancelling first keeps a pending tick from overwriting the zeroed progress; resetUI does
        // not pause the player.
        cancelProgress()
        seekBar.progress = 0
        tvCurrentPos.text = "00:00"
        viewPlay.setBackgroundResource(R.drawable.ic_play)

    }

    fun showController() {
        // Showing the controller does not start the refresh; it begins on the next start call.
        controllerGroup.visibility = View.VISIBLE
    }

    fun hideController() {
        // Hiding the controller does not stop a running refresh task.
        controllerGroup.visibility = View.GONE
    }


}
