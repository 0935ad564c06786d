/*
 * Callbacks for player state codes and for playback time against duration.
 */
package com.uu.main.player

interface IPlayListener {
    fun onPlayerStateChanged(state:Int)

    fun progress(time: Long, duration: Long)
}
