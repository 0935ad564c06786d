/*
 * Frame layout that inflates a detail-player layout and forwards lifecycle, seek, playback and
 * danmaku calls to the SuperPlayerViewV inside it. play moves this frame into the given container,
 * replacing that container's children, and starts a URL model. setOnDanmakuClickListener turns the
 * player's danmaku click callback into a plain callback that receives the tag string of the
 * clicked item.
 */
package com.tencent.liteav.demo.play.controller.controler

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.liteav.demo.play.R
import com.tencent.liteav.demo.play.SuperPlayerModel
import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.IDanmakus

class TXDetailPlayer(context: Context) : FrameLayout(context) {

    /**
     * Looked up lazily on first use, after init has inflated the layout into this frame, so the
     * layout must contain a SuperPlayerViewV with id txPlayer.
     */
    private val txPlayer: SuperPlayerViewV by lazy {
        findViewById<SuperPlayerViewV>(R.id.txPlayer)
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.detail_player_tx, this, true)
    }

    fun fetchCurrentDuration(): Long {
        return txPlayer.fetchCurrentDuration()
    }

    fun fetchPlayer(): SuperPlayerViewV {
        return txPlayer
    }

    fun onPause() {
        txPlayer.onPause()
    }

    fun onResume() {
        txPlayer.onResume()
    }

    fun onStopTrackingTouch(progress: Int) {
        txPlayer.onStopTrackingTouch(progress)
    }

    fun play(url: String?, group: ViewGroup?) {
        // A null or empty URL returns before the player or container is touched, and a null group
        // also does nothing.
        if (TextUtils.isEmpty(url)) {
            return
        }
        group?.let {
            // This frame is detached from any earlier container before addView, because a view can
            // have only one parent and addView throws otherwise.
            txPlayer.resetPlayer()
            PlayerUtils.removeSelfFromParent(this)
            it?.removeAllViews()
            it?.addView(this)
            val model = SuperPlayerModel()
            model.url = url
            txPlayer.playWithModel(model)
        }
    }

    fun release() {
        txPlayer.release()
    }

    fun removeAllDanmakus() {
        txPlayer.removeAllDanmakus()
    }

    fun resetPlayer() {
        txPlayer.resetPlayer()
    }

    fun sendDanMu(content: String?, json: String, me: Boolean) {
        // Null content is dropped without a call.
        content?.let {
            txPlayer.sendDanMu(content, json, me)
        }
    }

    fun setDanVisible(visible: Boolean) {
        txPlayer.setDanVisible(visible)
    }

    fun setOnDanmakuClickListener(danClick: (String) -> Unit) {
        txPlayer.setOnDanmakuClickListener(object : IDanmakuView.OnDanmakuClickListener {
            override fun onDanmakuClick(danmakus: IDanmakus?): Boolean {
                var danmaku: BaseDanmaku? = null
                // Only the last item of the clicked set is considered.
                danmaku = danmakus!!.last()
                var result = false
                // The click counts as consumed whenever an item exists, even when its tag is empty
                // and danClick is not called.
                if (danmaku != null) {
                    result = true
                    if (danmaku?.tag != null && !TextUtils.isEmpty(danmaku?.tag as String)) {
                        danClick((danmaku?.tag as String))
                    }
                }
                return result
            }

            override fun onDanmakuLongClick(danmakus: IDanmakus?): Boolean {
                return false
            }

            override fun onViewClick(view: IDanmakuView?): Boolean {
                return false
            }

        })
    }

    fun setPlayerViewCallback(callback: SuperPlayerViewV.OnSuperPlayerViewCallback) {
        txPlayer.setPlayerViewCallback(callback)
    }
}
