/*
 * Gives every player view callback an empty default, so subclasses override only the events they
 * care about. onLikeClick returns false unless a subclass overrides it, and onProgress ignores the
 * progress value.
 */
package com.uu.main.callback

import com.tencent.liteav.demo.play.controller.controler.SuperPlayerViewV

open class OnSuperPlayerVCallback: SuperPlayerViewV.OnSuperPlayerViewCallback {
    override fun onRecordTogether() {
    }

    override fun onPrepared() {
    }

    override fun onPlayBegin() {
    }

    override fun onToggle(show: Boolean) {
    }

    override fun onStartFullScreenPlay() {
    }

    override fun onStopFullScreenPlay() {
    }

    override fun onClickSmallReturnBtn() {
    }

    override fun onStartFloatWindowPlay() {

    }

    override fun onLikeClick(): Boolean {
        return false
    }

    override fun onProgress(progress: Int) {

    }

    override fun onClickFloatCloseBtn() {
    }
}
