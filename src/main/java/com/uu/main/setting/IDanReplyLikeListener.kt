/*
 * Two callbacks with no arguments: one for replying to a comment, one for a like click.
 */
package com.uu.main.setting

interface IDanReplyLikeListener {
    fun onReplyComment()
    fun onLikeClick()
}
