/*
 * Frame layout that hosts a SuperPlayerViewH and relays its play-start notifications to EventBus
 * as StartPlayEvent posts. init inflates the layout, finds the player and installs the listener,
 * and release clears that listener after releasing the player. play moves this frame into the
 * given container and starts a titled model with a source and position. The getters fall back to
 * window mode and the playing state when no player was found.
 */
package com.tencent.liteav.demo.play.controller.controler

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.liteav.demo.play.R
import com.tencent.liteav.demo.play.SuperPlayerModel
import org.greenrobot.eventbus.EventBus

class TXPlayer(context: Context) : FrameLayout(context) {

    private var txPlayer: SuperPlayerViewH?=null
    init {
        LayoutInflater.from(context).inflate(R.layout.player_tx, this, true)
        txPlayer = findViewById(R.id.txPlayer)
        txPlayer?.mListener = object : IPlayStartListener {
            override fun startPlay(from: String?, position: Int) {
                // Notifications with a null source are not posted.
                from?.let {
                    EventBus.getDefault().post(StartPlayEvent(from, position));
                }
            }
        }
    }


    fun getPlayMode(): Int {
        return txPlayer?.playMode ?: SuperPlayerViewH.PLAY_MODE_WINDOW
    }

    fun getPlayState(): Int {
        return txPlayer?.playState ?: SuperPlayerViewH.PLAY_STATE_PLAYING
    }

    fun onPause() {
        txPlayer?.onPause()
    }

    fun onResume() {
        txPlayer?.onResume()
    }

    fun play(url: String?, title: String?, group: ViewGroup?,showFull:Boolean,from:String,playPosition:Int) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        group?.let {
            txPlayer?.resetPlayer()
            PlayerUtils.removeSelfFromParent(this)
            it?.removeAllViews()
            it?.addView(this)
            val model = SuperPlayerModel()
            model.title = title
            model.url = url
            txPlayer?.playWithModel(model,from,playPosition)
            // Full-screen control visibility is applied after playback has been started with the
            // model.
            txPlayer?.setFullScreenVisible(showFull)
        }
    }

    fun release() {
        txPlayer?.release()
        txPlayer?.mListener = null
    }

    fun requestPlayModeWindow() {
        txPlayer?.requestPlayMode(SuperPlayerViewH.PLAY_MODE_WINDOW)
    }

    fun resetPlayer() {
        txPlayer?.resetPlayer()
    }
}
