package com.uu.main.detail.comment

import com.uu.common.api.HomeApi
import com.uu.common.bean.response.CommentResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils

// sign is private to CommentViewMsgModel, so the model hands it in
internal suspend fun requestCommentPage(
    workId: Long,
    model: CommentViewMsgModel,
    fromId: Long,
    toId: Long,
    sign: (Long, Int, Long, Long) -> String,
): CommentResponse =
    RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
        .doGetAllCommentMsg(
            LoginUtils.getUid().toString(),
            3,
            workId.toString(),
            model.nextPage,
            sign(workId, model.nextPage, fromId, toId),
            fromId,
            toId,
            model.mVersion,
        )
