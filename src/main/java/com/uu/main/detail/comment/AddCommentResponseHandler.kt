/*
 * Turns an add-comment response into either a failure call with a null message or a success event
 * holding the posted text, the work id, a reply position and the returned message id. The suspend
 * class and the plain top-level function follow the same rule.
 */
package com.uu.main.detail.comment

import android.text.TextUtils
import com.uu.common.bean.CommentBean
import com.uu.common.bean.CommonResponse
import com.uu.common.bean.WorkBean
import com.uu.main.bean.AddCommentSuccess

internal class AddCommentResponseHandler(
    private val onError: (String?) -> Unit,
    private val content: String,
    private val work: WorkBean,
    private val comment: CommentBean?,
    private val onSuccess: (AddCommentSuccess) -> Unit,
) : suspend (CommonResponse) -> Unit {

    override suspend fun invoke(response: CommonResponse) {
        // A null or empty messageId counts as failure, and this return is what keeps the later !!
        // from throwing.
        if (TextUtils.isEmpty(response.messageId)) {
            onError(null)
            return
        }

        // With no comment given, the position becomes -1; otherwise the comment's
        // toAddReplyCommentPosition is used.
        val replyPosition = comment?.toAddReplyCommentPosition ?: -1
        onSuccess(
            AddCommentSuccess(
                content,
                work.work_id,
                replyPosition,
                response.messageId!!,
            )
        )
    }
}

internal fun handleAddCommentResponse(
    response: CommonResponse,
    content: String,
    workBean: WorkBean,
    commentBean: CommentBean?,
    onFailure: (String?) -> Unit,
    onSuccess: (AddCommentSuccess) -> Unit,
) {
    if (TextUtils.isEmpty(response.messageId)) {
        onFailure(null)
        return
    }
    onSuccess(
        AddCommentSuccess(
            content,
            workBean.work_id,
            commentBean?.toAddReplyCommentPosition ?: -1,
            response.messageId!!,
        )
    )
}
