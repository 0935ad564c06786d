package com.tencent.liteav.demo.play.controller.controler

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.controller.IControllerCallback
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * Player view of the detail pages: a TXVodPlayer drawing into a TXCloudVideoView, the
 * TCControllerWindowV overlay it drives, and a danmaku layer on top (it only takes touches that
 * land on a danmaku). Play states and modes use the controller's numbers: states 1 playing,
 * 2 paused, 3 loading, 4 ended; modes 1 window, 2 full screen, 3 float window.
 */
class SuperPlayerViewV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnSuperPlayerViewCallback {
        fun onRecordTogether()
        fun onPrepared()
        fun onPlayBegin()
        fun onToggle(show: Boolean)
        fun onStartFullScreenPlay()

        /** Called while playMode is still 2. */
        fun onStopFullScreenPlay()
        fun onClickSmallReturnBtn()
        fun onStartFloatWindowPlay()
        fun onLikeClick(): Boolean

        /** Played share of the video, 0..100. */
        fun onProgress(progress: Int)
        fun onClickFloatCloseBtn()
    }

    companion object {
        const val PLAY_MODE_WINDOW = 1
        const val PLAY_MODE_FULLSCREEN = 2
        const val PLAY_MODE_FLOAT = 3
        const val PLAY_STATE_PLAYING = 1
        const val PLAY_STATE_PAUSE = 2
        const val PLAY_STATE_LOADING = 3
        const val PLAY_STATE_END = 4
        private const val PLAY_TYPE_VOD = 1
    }

    private val videoView = TXCloudVideoView(context)
    private val controller = TCControllerWindowV(context)
    private val danmakuView = DanmakuView(context)
    private val vodPlayer = TXVodPlayer(context)
    private var callback: OnSuperPlayerViewCallback? = null
    private var model: SuperPlayerModel? = null

    // True when the source has to be started again (nothing loaded, ended, failed or reset).
    private var needsStart = true

    // Set by onPause when it stopped playback, so that onResume only resumes what it paused.
    private var pausedByHost = false

    var playMode = PLAY_MODE_WINDOW
        private set
    var playState = PLAY_STATE_PAUSE
        private set

    val showing: Boolean
        get() = controller.showing

    private val controllerCallback = object : IControllerCallback {
        override fun onBackPressed(playMode: Int) {
            if (playMode == PLAY_MODE_FULLSCREEN) requestPlayMode(PLAY_MODE_WINDOW) else callback?.onClickSmallReturnBtn()
        }

        override fun onSwitchPlayMode(requestPlayMode: Int) {
            requestPlayMode(requestPlayMode)
        }

        override fun onPause() {
            pauseVideo()
        }

        override fun onResume() {
            resumeVideo()
        }

        override fun onSeekTo(position: Int) {
            vodPlayer.seek(position)
        }

        // On-demand only: there is no live edge to go back to.
        override fun onResumeLive() {
        }

        override fun onToggle(show: Boolean) {
            callback?.onToggle(show)
        }

        override fun onLikeClick() {
            callback?.onLikeClick()
        }
    }

    private val vodListener = object : ITXVodPlayListener {
        override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
            when (event) {
                TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                    controller.prepared = true
                    controller.showLoading(false)
                    callback?.onPrepared()
                }
                TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                    controller.showLoading(false)
                    danmakuView.resume()
                    updatePlayState(PLAY_STATE_PLAYING)
                    callback?.onPlayBegin()
                }
                TXLiveConstants.PLAY_EVT_PLAY_LOADING -> updatePlayState(PLAY_STATE_LOADING)
                TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                    val progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                    val duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS)
                    controller.updateVideoProgress(progress / 1000L, duration / 1000L)
                    callback?.onProgress(if (duration > 0) (progress * 100L / duration).toInt() else 0)
                }
                TXLiveConstants.PLAY_EVT_PLAY_END -> {
                    needsStart = true
                    danmakuView.pause()
                    // The controller answers state 4 with onResume, which starts the video again.
                    updatePlayState(PLAY_STATE_END)
                }
                else -> if (event < 0) {
                    // A failed source waits paused; the next resume loads it again.
                    needsStart = true
                    controller.showLoading(false)
                    danmakuView.pause()
                    updatePlayState(PLAY_STATE_PAUSE)
                }
            }
        }

        override fun onNetStatus(player: TXVodPlayer, status: Bundle) {
        }
    }

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(controller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(danmakuView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        controller.setCallback(controllerCallback)
        val config = SuperPlayerGlobalConfig.getInstance()
        vodPlayer.setRenderMode(config.renderMode)
        vodPlayer.enableHardwareDecode(config.enableHWAcceleration)
        vodPlayer.setPlayerView(videoView)
        vodPlayer.setVodListener(vodListener)
        danmakuView.prepare(object : BaseDanmakuParser() {
            override fun parse(): IDanmakus = Danmakus()
        }, DanmakuContext.create())
    }

    fun playWithModel(model: SuperPlayerModel) {
        this.model = model
        startModel()
    }

    private fun startModel() {
        val m = model ?: return
        pausedByHost = false
        controller.prepared = false
        controller.updatePlayType(PLAY_TYPE_VOD)
        controller.updateTitle(m.title)
        controller.updateVideoProgress(0, 0)
        danmakuView.pause()
        vodPlayer.isAutoPlay = true
        if (vodPlayer.startPlay(m.url) == 0) {
            needsStart = false
            controller.showLoading(true)
            updatePlayState(PLAY_STATE_LOADING)
        } else {
            needsStart = true
            updatePlayState(PLAY_STATE_PAUSE)
        }
    }

    private fun pauseVideo() {
        vodPlayer.pause()
        danmakuView.pause()
        updatePlayState(PLAY_STATE_PAUSE)
    }

    private fun resumeVideo() {
        if (needsStart) {
            startModel()
            return
        }
        vodPlayer.resume()
        // Before the source is prepared the player starts once it is; until then it is loading.
        if (!vodPlayer.isPlaying) updatePlayState(PLAY_STATE_LOADING)
    }

    private fun updatePlayState(state: Int) {
        playState = state
        controller.updatePlayState(state)
    }

    /** Pauses for the host (activity or fragment) going away; onResume undoes only this pause. */
    fun onPause() {
        if (playState == PLAY_STATE_PLAYING || playState == PLAY_STATE_LOADING) {
            pausedByHost = true
            pauseVideo()
        }
    }

    fun onResume() {
        if (pausedByHost) {
            pausedByHost = false
            resumeVideo()
        }
    }

    /**
     * Window mode from full screen tells the callback before playMode changes, so that
     * onStopFullScreenPlay still sees 2.
     */
    fun requestPlayMode(mode: Int) {
        if (mode == playMode) return
        when (mode) {
            PLAY_MODE_FULLSCREEN -> callback?.onStartFullScreenPlay()
            PLAY_MODE_WINDOW -> if (playMode == PLAY_MODE_FULLSCREEN) callback?.onStopFullScreenPlay()
            PLAY_MODE_FLOAT -> callback?.onStartFloatWindowPlay()
            else -> return
        }
        playMode = mode
    }

    /** Stops the video and clears the danmakus; the model stays, so a resume plays it again. */
    fun resetPlayer() {
        vodPlayer.stopPlay(true)
        needsStart = true
        pausedByHost = false
        controller.prepared = false
        controller.updateVideoProgress(0, 0)
        danmakuView.removeAllDanmakus(true)
        danmakuView.pause()
        updatePlayState(PLAY_STATE_PAUSE)
    }

    fun release() {
        vodPlayer.stopPlay(true)
        needsStart = true
        danmakuView.release()
        controller.release()
    }

    /** Length of the current video in milliseconds, 0 until it is prepared. */
    fun fetchCurrentDuration(): Long {
        return (vodPlayer.duration * 1000).toLong()
    }

    /** progress is a share of the video, 0..100. */
    fun onStopTrackingTouch(progress: Int) {
        controller.onProgressChangeByUser(progress)
    }

    fun show() {
        controller.show()
    }

    fun setFullScreenVisible(visible: Boolean) {
        controller.setFullScreenVisible(visible)
    }

    fun setBackground(bitmap: Bitmap) {
        controller.setBackground(bitmap)
    }

    fun setPlayerViewCallback(callback: OnSuperPlayerViewCallback) {
        this.callback = callback
    }

    /** json is kept as the danmaku's tag; the viewer's own danmakus get a border. */
    fun sendDanMu(content: String, json: String, me: Boolean) {
        val metrics = resources.displayMetrics
        val danmaku = BaseDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        danmaku.text = content
        danmaku.tag = json
        danmaku.textColor = Color.WHITE
        danmaku.textSize = 15 * metrics.scaledDensity
        danmaku.padding = (5 * metrics.density).toInt()
        danmaku.borderColor = if (me) Color.GREEN else 0
        danmaku.time = danmakuView.currentTime
        danmakuView.addDanmaku(danmaku)
    }

    fun setDanVisible(visible: Boolean) {
        if (visible) danmakuView.show() else danmakuView.hide()
    }

    fun removeAllDanmakus() {
        danmakuView.removeAllDanmakus(true)
    }

    fun setOnDanmakuClickListener(listener: IDanmakuView.OnDanmakuClickListener) {
        danmakuView.setOnDanmakuClickListener(listener)
    }
}
