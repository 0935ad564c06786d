/*
 * Reports whether a like or unlike request succeeded and which of the two was attempted.
 */
package com.uu.main.widget

interface ICommentLikeCallback {
    fun onLikeResult(success: Boolean, likeOperate: Boolean)
}
