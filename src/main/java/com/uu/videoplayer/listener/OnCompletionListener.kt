package com.uu.videoplayer.listener

/**
 * Told when playback reaches the end of the source.
 */
interface OnCompletionListener {
    fun onComplete()
}
