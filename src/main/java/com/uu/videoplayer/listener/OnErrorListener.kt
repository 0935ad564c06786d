package com.uu.videoplayer.listener

/**
 * Told when the player fails; errCode is the player's own error code.
 */
interface OnErrorListener {
    fun onError(errCode: Int)
}
