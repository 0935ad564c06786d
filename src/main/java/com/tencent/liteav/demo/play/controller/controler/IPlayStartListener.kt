/*
 * Callback for a play start, carrying an optional source string and a position.
 */
package com.tencent.liteav.demo.play.controller.controler

interface IPlayStartListener {

    fun startPlay(from: String?, position: Int)
}
