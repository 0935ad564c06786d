package com.uu.main.detail.comment

import android.text.TextUtils
import com.uu.common.bean.CommentBean
import com.uu.common.bean.CommonResponse
import com.uu.common.bean.WorkBean
import com.uu.main.bean.AddCommentSuccess

internal fun handleAddCommentResponse(
    response: CommonResponse,
    content: String,
    workBean: WorkBean,
    commentBean: CommentBean?,
    onFailure: (String?) -> Unit,
    onSuccess: (AddCommentSuccess) -> Unit,
) {
    // An empty or missing messageId counts as failure, which also keeps the non-null assertion
    // below from throwing.
    if (TextUtils.isEmpty(response.messageId)) {
        onFailure(null)
        return
    }
    // Position is -1 when no parent comment is given.
    onSuccess(
        AddCommentSuccess(
            content,
            workBean.work_id,
            commentBean?.toAddReplyCommentPosition ?: -1,
            response.messageId!!,
        )
    )
}
