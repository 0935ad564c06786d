package com.tencent.liteav.demo.play.controller.controler

import android.content.Context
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

/**
 * Inline player view of the feeds: a TXVodPlayer drawing into a TXCloudVideoView and the
 * TCControllerWindowH overlay it drives. mListener hears when a video started by playWithModel
 * begins. Play states and modes use the controller's numbers: states 1 playing, 2 paused,
 * 3 loading, 4 ended; modes 1 window, 2 full screen, 3 float window.
 */
class SuperPlayerViewH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val PLAY_MODE_WINDOW = 1
        const val PLAY_STATE_PLAYING = 1
        const val PLAY_STATE_PAUSE = 2
        const val PLAY_STATE_LOADING = 3
        const val PLAY_STATE_END = 4
        private const val PLAY_TYPE_VOD = 1
    }

    private val videoView = TXCloudVideoView(context)
    private val controller = TCControllerWindowH(context)
    private val vodPlayer = TXVodPlayer(context)
    private var model: SuperPlayerModel? = null
    private var from: String? = null
    private var position = 0

    // True when the source has to be started again (nothing loaded, ended, failed or reset).
    private var needsStart = true

    // True until the video of the last playWithModel first begins.
    private var startPending = false

    // Set by onPause when it stopped playback, so that onResume only resumes what it paused.
    private var pausedByHost = false

    var mListener: IPlayStartListener? = null

    var playMode = PLAY_MODE_WINDOW
        private set
    var playState = PLAY_STATE_PAUSE
        private set

    private val controllerCallback = object : IControllerCallback {
        override fun onBackPressed(playMode: Int) {
            requestPlayMode(PLAY_MODE_WINDOW)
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
        }

        override fun onLikeClick() {
        }
    }

    private val vodListener = object : ITXVodPlayListener {
        override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
            when (event) {
                TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> controller.showLoading(false)
                TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                    controller.showLoading(false)
                    updatePlayState(PLAY_STATE_PLAYING)
                    if (startPending) {
                        startPending = false
                        mListener?.startPlay(from, position)
                    }
                }
                TXLiveConstants.PLAY_EVT_PLAY_LOADING -> updatePlayState(PLAY_STATE_LOADING)
                TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                    val progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                    val duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS)
                    controller.updateVideoProgress(progress / 1000L, duration / 1000L)
                }
                TXLiveConstants.PLAY_EVT_PLAY_END -> {
                    needsStart = true
                    // The controller answers state 4 with onResume, which starts the video again.
                    updatePlayState(PLAY_STATE_END)
                }
                else -> if (event < 0) {
                    // A failed source waits paused; the next resume loads it again.
                    needsStart = true
                    controller.showLoading(false)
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
        controller.setCallback(controllerCallback)
        val config = SuperPlayerGlobalConfig.getInstance()
        vodPlayer.setRenderMode(config.renderMode)
        vodPlayer.enableHardwareDecode(config.enableHWAcceleration)
        vodPlayer.setPlayerView(videoView)
        vodPlayer.setVodListener(vodListener)
    }

    /** from and position are handed to mListener when the video begins. */
    fun playWithModel(model: SuperPlayerModel, from: String?, position: Int) {
        this.model = model
        this.from = from
        this.position = position
        startPending = true
        startModel()
    }

    private fun startModel() {
        val m = model ?: return
        pausedByHost = false
        controller.updatePlayType(PLAY_TYPE_VOD)
        controller.updateTitle(m.title)
        controller.updateVideoProgress(0, 0)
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

    /** Pauses for the host going away; onResume undoes only this pause. */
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

    fun requestPlayMode(mode: Int) {
        playMode = mode
    }

    /** Stops the video; the model stays, so a resume plays it again. */
    fun resetPlayer() {
        vodPlayer.stopPlay(true)
        needsStart = true
        startPending = false
        pausedByHost = false
        controller.updateVideoProgress(0, 0)
        updatePlayState(PLAY_STATE_PAUSE)
    }

    fun release() {
        vodPlayer.stopPlay(true)
        needsStart = true
        controller.release()
    }

    fun setFullScreenVisible(visible: Boolean) {
        controller.setFullScreenVisible(visible)
    }
}
