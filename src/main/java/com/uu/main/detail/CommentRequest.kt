/*
 * Sends one all-comments request from the view model and waits for it, signing id, page and state
 * and attaching the model's mVersion.
 */
package com.uu.main.detail

import com.uu.common.api.HomeApi
import com.uu.common.bean.response.CommentResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils

internal suspend fun DanCommentViewModel.requestAllComments(
    id: String,
    page: Long,
    state: Int
): CommentResponse {
    // Type is fixed at 1, and the uid is read from LoginUtils at call time and sent as a string.
    return RetrofitUtils.getInstance()
        .getContentApi(HomeApi::class.java)
        .doGetAllComment(
            id = id,
            uid = LoginUtils.getUid().toString(),
            type = 1,
            page = page.toString(),
            state = state,
            sign = sign(id, page, state),
            version = mVersion
        )
}
