/*
 * Fetches one page of comments for an identifier through the content API and returns the raw
 * response.
 */
package com.uu.main.detail.comment

import com.uu.common.api.HomeApi
import com.uu.common.bean.response.CommentResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils

internal suspend fun CommentViewModel.fetchComments(
    identifier: String,
    pageNum: Long
): CommentResponse {
    val homeApi = RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
    // sign covers the identifier, pageNum and nextPage sent here, so a change to any of these must
    // keep them in step.
    return homeApi.doGetAllComment(
        identifier,
        LoginUtils.getUid().toString(),
        1,
        pageNum.toString(),
        nextPage,
        sign(identifier, pageNum, nextPage),
        mVersion
    )
}
