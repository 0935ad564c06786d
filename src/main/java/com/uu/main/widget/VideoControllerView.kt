/*
 * Inflates the video controller layout and passes seek bar and play-button events to
 * onVideoControllerListener, which is read at event time so it can be set after construction. Seek
 * progress is forwarded only when the user moves the bar. pause and start swap the play button's
 * background between the play and pause icons and call the seekDisposable helpers, and destroy
 * disposes seekDisposable when the owner is torn down.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.uu.main.R

import io.reactivex.disposables.Disposable

class VideoControllerView : ConstraintLayout {
    private var seekDisposable: Disposable? = null

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_video_controller, this)
        findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set from code is not sent to the listener, so changes the listener
                // makes itself do not come back to it.
                if (fromUser) {
                    onVideoControllerListener?.onSeekBarChanged(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                onVideoControllerListener?.onStartTrackingTouch()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                onVideoControllerListener?.onStopTrackingTouch()
            }
        })
        findViewById<FrameLayout>(R.id.btnPlay).setOnClickListener {
            onVideoControllerListener?.onPlayClick()
        }
    }

    /**
     * While this is null, all controller events are dropped.
     */
    var onVideoControllerListener: OnVideoControllerListener? = null

    private fun startSeekDisposable() {
        // Both helpers only dispose the current subscription, if there is one.
        seekDisposable?.dispose()
    }

    private fun stopSeekDisposable() {
        seekDisposable?.dispose()
    }

    /**
     * 在 destroy 里面进行 dispose
     */
    fun destroy() {
        seekDisposable?.dispose()
    }

    fun pause() {
        findViewById<FrameLayout>(R.id.btnPlay).setBackgroundResource(R.drawable.ic_play)
        stopSeekDisposable()
    }

    fun start() {
        findViewById<FrameLayout>(R.id.btnPlay).setBackgroundResource(R.drawable.ic_vod_pause_normal)
        // The helper runs only when a subscription exists and has already been disposed; when
        // seekDisposable is null, nothing happens.
        if (seekDisposable?.isDisposed == true) {
            startSeekDisposable()
        }
    }

    interface OnVideoControllerListener {
        fun onSeekBarChanged(progress: Int)
        fun onStartTrackingTouch()
        fun onStopTrackingTouch()
        fun onProgressChanged()
        fun onPlayClick()
    }

}
