/*
 * Turns an add-comment response into a success event, or reports empty when the server returned no
 * message id.
 */
package com.uu.main.detail

import android.text.TextUtils
import com.uu.common.bean.CommentBean
import com.uu.common.bean.CommonResponse
import com.uu.common.bean.WorkBean
import com.uu.main.bean.AddCommentSuccess

internal suspend fun Any.addCommentResponse(
    response: CommonResponse,
    content: String,
    work: WorkBean,
    comment: CommentBean?,
    onEmpty: (String?) -> Unit,
    onSuccess: (AddCommentSuccess) -> Unit,
) {
    // TextUtils.isEmpty is true for null or "", so the !! below cannot throw.
    if (TextUtils.isEmpty(response.messageId)) {
        onEmpty(null)
        return
    }

    // With no parent comment the position is -1.
    val position = comment?.toAddReplyCommentPosition ?: -1
    onSuccess(AddCommentSuccess(content, work.work_id, position, response.messageId!!))
}
