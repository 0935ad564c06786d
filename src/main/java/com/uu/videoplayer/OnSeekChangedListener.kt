/*
 * Callback contract for reporting a seek progress value as a Long.
 */
package com.uu.videoplayer

interface OnSeekChangedListener {
    fun onSeekChanged(progress: Long)
}
