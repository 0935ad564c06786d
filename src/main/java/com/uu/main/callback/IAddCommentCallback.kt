/*
 * Hands back the typed text and the work or comment it targets when the comment dialog closes.
 */
package com.uu.main.callback

import com.uu.common.bean.CommentBean
import com.uu.common.bean.WorkBean

interface IAddCommentCallback {
    fun onDialogClose(content: String,mWorkBean: WorkBean?,mCommentBean: CommentBean?)
}
