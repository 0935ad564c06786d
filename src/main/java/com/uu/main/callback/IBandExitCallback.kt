/*
 * Reports either an exit or an add-to-blacklist action on the band identified by bid.
 */
package com.uu.main.callback

interface IBandExitCallback {
    fun onExit(bid: Long)
    fun onAddToBlack(bid: Long)
}
