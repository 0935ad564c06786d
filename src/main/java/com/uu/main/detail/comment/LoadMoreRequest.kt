/*
 * Builds the network call for the next comment page of a work, reading the page cursor and version
 * from the given model. The class form signs the request through the view model, while
 * requestCommentPage takes a sign function and a from/to id range.
 */
package com.uu.main.detail.comment

import com.uu.common.api.HomeApi
import com.uu.common.bean.response.CommentResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils

internal class LoadMoreRequest(
    private val workId: Long,
    private val viewModel: CommentViewModel,
) : suspend () -> CommentResponse {

    /**
     * The signature is computed from "0", the work id and nextPage, so those must match the values
     * sent in the same request.
     */
    override suspend fun invoke(): CommentResponse {
        return RetrofitUtils.instance.getContentApi(HomeApi::class.java).doGetAllComment(
            "0",
            LoginUtils.uid.toString(),
            1,
            workId.toString(),
            viewModel.nextPage,
            viewModel.sign("0", workId, viewModel.nextPage),
            viewModel.mVersion,
        )
    }
}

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
