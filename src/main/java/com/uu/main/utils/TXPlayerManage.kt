/*
 * Keeps one lazily created TXPlayer for the process; fetchPlayer reuses it, and the context
 * matters only on first creation, until releasePlayer clears it.
 */
package com.uu.main.utils

import android.content.Context
import com.tencent.liteav.demo.play.controller.controler.TXPlayer

class TXPlayerManage {

    companion object {
        val INSTANCE by lazy { TXPlayerManage() }
    }

    private var player: TXPlayer? = null

    fun fetchPlayer(context: Context): TXPlayer? {
        if (player == null) {
            player = TXPlayer(context)
        }
        return player
    }

    fun releasePlayer() {
        player?.release()
        player = null
    }

}
