/*
 * Drives a music playback screen with cover art, a rotating disc, a play/pause button and a seek
 * bar, and sends playback commands to MediaPlayerManager2.instance. initData stores the music URL,
 * loads the images and simulates a tap on the play button, which starts playback and the disc
 * rotation and flips the playing flag. Progress arrives from the player's timer callback in
 * milliseconds and is shown on the seek bar in whole seconds. Seeks are sent only after the player
 * reports it is prepared. scale resizes the disc for large, small and in-between states, and
 * detaching from the window pauses and releases the player.
 */
package com.uu.main.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout

import com.tencent.liteav.demo.play.utils.TCTimeUtil
import com.tencent.liteav.demo.play.view.TCPointSeekBar
import com.uu.common.utils.AppUtils
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LogCat
import com.uu.main.R
import com.uu.main.bean.WorkBean
import com.uu.main.utils.MediaPlayerManager2
import kotlinx.android.synthetic.main.layout_music_detail.view.*

class MusicPlayView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        const val TAG = "MusicPlayView"
    }

    // Receives playback progress and length in milliseconds on each timer tick.
    var listener:IMusicPlayListener? = null
    private var mUrl:String? = null
    // Last track length in milliseconds from onTimerSend; used to rebuild the time label after a
    // replay.
    private var mDuration: Int = 0
    // Whether playback is running as far as this view knows; only the play button handler flips
    // it.
    private var playing:Boolean = false
    // Set once the player reports onPrepared; until then seek bar drags are ignored.
    private var prepared:Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_music_detail, this, true)
    }

    // Uses the work's first picture at its own view size when present, otherwise the author's
    // avatar at fixed sizes, 800 for the blurred background and 400 for the disc.
    private fun handleMusicPic(workBean: WorkBean) {
        val url = workBean.first_pic_url
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.loadImageBlurTrans(bg_iv, url, workBean.pic_view_width, workBean.pic_view_height)
            ImageUtils.loadImageCirclePress(cd_iv, url, workBean.pic_view_width, workBean.pic_view_height)
            return
        }
        ImageUtils.loadImageBlurTrans(bg_iv, workBean.author_head_url, 800, 800)
        ImageUtils.loadImageCirclePress(cd_iv, workBean.author_head_url, 400, 400)
    }

    // Built on first use: one full turn about the view's centre every 3000 ms at constant speed,
    // repeating without end (-1 is Animation.INFINITE), keeping its final frame.
    private val rotateAnimation: Animation by lazy {
        val animation: RotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 3000
        animation.fillAfter = true
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = -1
        animation
    }

    // Sets width and height to the same dp size converted to pixels; the view must already have
    // layout params.
    private fun layout(view: View, size: Float) {
        var param = view.layoutParams
        param.height = AppUtils.dp2px(size)
        param.width = AppUtils.dp2px(size)
        view.layoutParams = param
    }

    private fun stopAnim() {
        rotate_fl?.clearAnimation()
    }

    // Does nothing when rotate_fl is not found in the view tree.
    fun startAnim() {
        if (rotate_fl != null) {
            rotate_fl.setAnimation(rotateAnimation)
            rotateAnimation.start()
        }
    }

    private fun playOrPause(play: Boolean) {
        if (play) {
            startAnim()
        } else {
            stopAnim()
        }
    }

    // Stops the rotation, then pauses and releases the player so playback does not outlive the
    // view.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotate_fl?.clearAnimation()
        destory()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Icon and animation are chosen for the new state, !playing, before the flag is flipped at
        // the end; starting shows the pause icon and stopping shows the play icon.
        iv_pause_fl.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View) {
                if (playing) {
                    ImageUtils.loadImage(iv_pause, R.drawable.ic_vod_play_normal)
                } else {
                    ImageUtils.loadImage(iv_pause, R.drawable.ic_vod_pause_normal)
                }
                playOrPause(!playing)
                MediaPlayerManager2.instance.pauseOrPlay(!playing, mUrl)
                playing = !playing
            }
        })

        MediaPlayerManager2.instance.setIPlayListener(object :MediaPlayerManager2.IPlayListener{
            // On completion the player is told to replay, and the bar and time label are reset to
            // zero.
            override fun onPlayComplete() {
                MediaPlayerManager2.instance.rePlay()
                rePlayUI()
            }

            override fun onPrepared(duration: Int) {
                // duration is in milliseconds and is divided down to seconds for the label.
                tv_current.text = AppUtils.secondsToFormat(duration / 1000)
                prepared = true
            }

            override fun onTimerSend(time: Long, duration: Int) {
                mDuration = duration
                LogCat.d("MusicPlayView" + "onTimerSend time->" + time / 1000 + ",duration->" + duration / 1000)
                // UI changes run through the view's message queue. Example: time 65000 and
                // duration 180000 give max 180 and progress 65.
                tv_current.post {
                    music_seekBar.max = duration / 1000
                    music_seekBar.progress = (time / 1000).toInt()
                    listener?.onProgress(time.toInt(), duration)
                    LogCat.d(TAG + " onTimerSend,time=" + (time / 1000).toInt())
                    tv_current.text = TCTimeUtil.formattedTime(time / 1000) + "/" + TCTimeUtil.formattedTime(duration / 1000L)
                }
            }

        })

        music_seekBar.setOnSeekBarChangeListener(object : TCPointSeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: TCPointSeekBar?) {
                // A seek before preparation has no effect, so the drag is dropped.
                if (!prepared) {
                    LogCat.d(TAG + ",onStopTrackingTouch,当前没有prepared,允许拖动播放进度无效")
                    return
                }
                if (seekBar != null) {
                    var progress: Int = seekBar.progress
                    // Bar progress is in seconds; e.g. 42 seeks to 42000 ms.
                    MediaPlayerManager2.instance.seekTo(progress * 1000)
                }
            }

            override fun onStartTrackingTouch(seekBar: TCPointSeekBar?) {

            }

            override fun onProgressChanged(seekBar: TCPointSeekBar?, progress: Int, fromUser: Boolean) {

            }

        })
    }

    // Acts only while playing and reuses the button's handler so that icon, animation and flag
    // stay in step; it never starts playback.
    fun pause() {
        if (playing) {
            iv_pause_fl.performClick()
        }
    }

    private fun rePlayUI() {
        music_seekBar.progress = 0
        tv_current.text = "00:00" + "/" + TCTimeUtil.formattedTime(mDuration.toLong() / 1000)
    }

    // State 1 is the large size (279 and 127 dp), state 2 the small size (177 and 80 dp), and
    // state 3 interpolates by percent, so 0.5 gives 228 and 103.5 dp. In states 1 and 2 a true z
    // stops the rotation, otherwise it resumes if playing; state 3 always stops it, and other
    // states do nothing.
    fun scale(state: Int, percent: Float, z: Boolean) {
        LogCat.d(TAG + ", state=" + state +", percent=" + percent)
        when (state) {
            1 -> {
                layout(black_bg_iv, 279f)
                layout(cd_iv, 127f)
                if (!z) {
                    checkAnim()
                } else {
                    stopAnim()
                }
            }
            2 -> {
                layout(black_bg_iv, 177f)
                layout(cd_iv, 80f)
                if (!z) {
                    checkAnim()
                } else {
                    stopAnim()
                }
            }
            3 -> {
                layout(black_bg_iv, percent * 102 + 177)
                layout(cd_iv, percent * 47 + 80)
                stopAnim()
            }

            else -> { }
        }
    }

    // Clears the animation first, so a running disc restarts its rotation from zero.
    fun stopCheckAnim() {
        stopAnim()
        if (playing) {
            startAnim()
        }
    }

    fun setProgressVisibility(show: Boolean) {
        layout_bottom.visibility = if (show) VISIBLE else GONE
    }

    fun checkAnim() {
        if (playing) {
            startAnim()
        } else {
            stopAnim()
        }
    }

    // pause runs before release, so the icon and flag show the stopped state.
    fun destory() {
        pause()
        releasePlayer()
    }

    private fun releasePlayer() {
        MediaPlayerManager2.instance.releasePlayer()
    }

    // Expects playing to be false: the simulated click then starts the new URL, while the same
    // click pauses if already playing.
    fun initData(workBean: WorkBean) {
        mUrl = workBean.musicUrl
        handleMusicPic(workBean)
        iv_pause_fl.performClick()
    }

    interface IMusicPlayListener  {
        fun onProgress(progress: Int, max: Int)
    }
}
