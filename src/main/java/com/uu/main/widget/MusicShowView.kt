/*
 * Shows a music track's seek bar, elapsed time and duration, and passes play, pause and seek
 * actions to the shared MediaPlayerManager instance. play() moves this view into a given
 * container, stores the URL and sets itself as the manager's play listener. playOrPause() then
 * toggles playback with that URL and flips the local playing flag. The listener's timer callback
 * updates the seek bar and time labels in whole seconds on the UI thread. When a track completes,
 * the manager replays it. resetPlayer() resets the manager, drops the listener and clears the URL.
 */
package com.uu.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import com.tencent.liteav.demo.play.controller.controler.PlayerUtils
import com.tencent.liteav.demo.play.utils.TCTimeUtil
import com.uu.common.utils.LogCat
import com.uu.main.R
import com.uu.main.utils.MediaPlayerManager
import kotlinx.android.synthetic.main.layout_music_show.view.*

class MusicShowView(context: Context) : LinearLayout(context) {
    // Tracks play state only from this view's own toggles; rePlayUI, resetUI and resetPlayer set
    // it back to false.
    private var playing = false
    private var mUrl: String? = null
    companion object{
        const val TAG = "MusicShowView"
    }

    init{
        LayoutInflater.from(context).inflate(R.layout.layout_music_show, this, true)
        // Zero padding lets the seek bar track span the full width of its slot.
        music_seek.setPadding(0,0,0,0)
        initListener()
    }

    private fun initListener(){
        initMusicListener()
        super.onFinishInflate()
        LogCat.d("MusicShowView,onFinishInflate")
        music_seek.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Seeks only when the drag is released; progress is in seconds and the manager takes
            // milliseconds, so progress 75 seeks to 75000.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    MediaPlayerManager.instance.seekTo(it.progress*1000)
                }
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }
        })

    }

    private fun initMusicListener(){
        MediaPlayerManager.instance.iPlayListener = object :MediaPlayerManager.IPlayListener{
            override fun onPlayComplete() {
                LogCat.d("MediaPlayerManageronPlayComplete")
                MediaPlayerManager.instance.rePlay()
                rePlayUI()
            }

            // Duration arrives in milliseconds and is formatted in seconds.
            override fun onPrepared(duration: Int) {
                LogCat.d("MediaPlayerManageronPrepared")
                duration_tv.text = TCTimeUtil.formattedTime((duration / 1000).toLong())

            }

            @SuppressLint("SetTextI18n")
            override fun onTimerSend(time: Long, duration:Int) {
                LogCat.d("MediaPlayerManageronTimerSend time->${time / 1000},duration->${duration / 1000}")
                // The updates are posted because they touch views, which must change on the UI
                // thread.
                progress_tv.post {
                    // Max and progress are whole seconds: duration 185000 and time 62500 give max
                    // 185 and progress 62, since integer division drops the fraction.
                    music_seek.max = (duration / 1000) //just for update duration
                    music_seek.progress = (time / 1000).toInt()
                    progress_tv.text = TCTimeUtil.formattedTime(time / 1000)
                    duration_tv.text = TCTimeUtil.formattedTime(duration / 1000L)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun rePlayUI(){
        // Only the elapsed text resets; the seek bar moves on the next timer tick.
        progress_tv.text = "00:00"
        playing = false
    }

    @SuppressLint("SetTextI18n")
    private fun resetUI(){
        // Dropping the listener stops the manager from driving this view's widgets.
        MediaPlayerManager.instance.iPlayListener = null
        music_seek.progress = 0
        progress_tv.text = "00:00"
        playing = false
    }

    fun checkPlaying() = playing

    @SuppressLint("SetTextI18n")
    fun play(url:String,group: ViewGroup?,duration:Long){
        if (TextUtils.isEmpty(url)){
            return
        }
        if (group == null){
            return
        }
        duration_tv.text = TCTimeUtil.formattedTime(duration)
        mUrl = url
        // Detaching from any old parent first avoids adding a view that already has a parent, and
        // clearing the group leaves this view as its only child.
        PlayerUtils.removeSelfFromParent(this)
        group.removeAllViews()
        group.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        initMusicListener()
    }

    fun playOrPause(){
        // Passes the intended new state, the opposite of playing, with the stored URL, which is
        // null until play() succeeds.
        MediaPlayerManager.instance.pauseOrPlay(!playing,mUrl)
        playing =!playing
    }

    @SuppressLint("SetTextI18n")
    fun resetPlayer(){
        MediaPlayerManager.instance.resetPlayer()
        resetUI()
        mUrl = null
        playing = false
    }

}
