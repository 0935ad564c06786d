/*
 * Event that holds a play source string and a position, which TXPlayer posts on EventBus.
 */
package com.tencent.liteav.demo.play.controller.controler

class StartPlayEvent(from: String, position: Int) {

    val from: String
    val position: Int

    init {
        this.from = from
        this.position = position
    }
}
