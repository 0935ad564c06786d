/*
 * Callback that reports a new seek position as a Long.
 */
package com.uu.main.player

interface OnSeekChangedListener {
    fun onSeekChanged(progress: Long)
}
