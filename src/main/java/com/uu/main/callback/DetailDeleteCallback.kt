/*
 * Lets a detail screen report a work's deletion, with its list position, or a request to share it.
 */
package com.uu.main.callback

interface DetailDeleteCallback {
    fun onDeleteWork(workId: Long, position: Int)
    fun onShare(workId: Long)
}
