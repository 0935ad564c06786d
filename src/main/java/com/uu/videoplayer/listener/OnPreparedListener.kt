package com.uu.videoplayer.listener

/**
 * Told once the player's source is prepared.
 */
interface OnPreparedListener {
    fun onPrepared()
}
