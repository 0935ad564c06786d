/*
 * Helpers that find the wrapper frame around a player view and detach views from their parents.
 * The fetch methods return the wrapper only when it is the player's direct parent, and null
 * otherwise. The remove methods build on them: they detach that wrapper from its own parent and
 * return that parent so the caller can reuse it.
 */
package com.tencent.liteav.demo.play.controller.controler

import android.view.View
import android.view.ViewGroup

object PlayerUtils {

    fun fetchTxDetailPlayer(player: SuperPlayerViewV?): TXDetailPlayer? {
        var result: TXDetailPlayer? = null
        val parent = player?.parent
        if (parent is TXDetailPlayer) {
            result = parent
        }
        return result
    }

    fun fetchTxPlayer(player: SuperPlayerViewH?): TXPlayer? {
        var result: TXPlayer? = null
        val parent = player?.parent
        if (parent is TXPlayer) {
            result = parent
        }
        return result
    }

    fun removeSelfFromParent(child: View?) {
        val parent = child?.parent
        if (parent is ViewGroup) {
            parent.removeView(child)
        }
    }

    /**
     * Returns null without removing anything when the player is null, is not hosted directly by a
     * TXDetailPlayer, or that wrapper has no ViewGroup parent.
     */
    fun removeTxDetailPlayerFromParent(child: SuperPlayerViewV?): ViewGroup? {
        var result: ViewGroup? = null
        val view = fetchTxDetailPlayer(child)
        if (view != null && view.parent != null && view.parent is ViewGroup) {
            result = view.parent as ViewGroup
            result.removeView(view)
        }
        return result
    }

    fun removeTxPlayerFromParent(child: SuperPlayerViewH?): ViewGroup? {
        var result: ViewGroup? = null
        val view = fetchTxPlayer(child)
        if (view != null && view.parent != null && view.parent is ViewGroup) {
            result = view.parent as ViewGroup
            result.removeView(view)
        }
        return result
    }
}
