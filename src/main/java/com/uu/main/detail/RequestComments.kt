/*
 * Fetches one page of comments. The signature is computed from the same "0", timestamp and
 * position sent in the request, and mVersion is the version stored from the previous response.
 */
package com.uu.main.detail

import com.uu.common.api.HomeApi
import com.uu.common.bean.response.CommentResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils

internal suspend fun requestComments(
    timestamp: Long,
    position: Int,
    model: DanCommentViewModel,
): CommentResponse = RetrofitUtils.getInstance()
    .getContentApi(HomeApi::class.java).doGetAllComment(
        "0",
        LoginUtils.getUid().toString(),
        1,
        timestamp.toString(),
        position,
        model.sign("0", timestamp, position),
        model.mVersion,
    )
