/*
 * Single no-argument callback named for the deletion of a video.
 */
package com.uu.main.record.base

interface IVideoDeleteListener {

    fun onDelete()
}
