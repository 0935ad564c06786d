/*
 * Separates sending a comment from dismissing the input dialog. Both methods pass the current text
 * and its work or comment target, and either target may be null.
 */
package com.uu.main.callback

import com.uu.common.bean.CommentBean
import com.uu.common.bean.WorkBean

interface IVideoAddCommentCallback {
    fun onSendClick(content: String, mWorkBean: WorkBean?, mCommentBean: CommentBean?)
    fun onDialogDismiss(content: String, mWorkBean: WorkBean?, mCommentBean: CommentBean?)
}
