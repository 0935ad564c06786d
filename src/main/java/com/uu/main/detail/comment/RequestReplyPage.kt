/*
 * Requests a page of replies under a comment, signing with the page and version looked up for that
 * comment id.
 */
package com.uu.main.detail.comment

import com.uu.common.api.HomeApi
import com.uu.common.bean.response.ReplyResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils

internal suspend fun CommentViewModel.requestReplyPage(
    parentId: Long,
    commentId: Long,
    replyId: Long,
    pageNum: Int
): ReplyResponse {
    val homeApi = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
    return homeApi.doGetReply(
        LoginUtils.getUid().toString(),
        2,
        parentId.toString(),
        commentId.toString(),
        replyId.toString(),
        pageNum,
        sign(parentId.toString(), commentId.toString(), replyId.toString(), fetchPage(commentId)),
        fetchVersion(commentId)
    )

}
