/*
 * Suspends while HomeApi.doGetAllCommentMsg loads a comment page using the model's current
 * nextPage and mVersion. The signature covers id, nextPage, lastSinceId and timestamp, so those
 * values must be the same ones that are sent.
 */
package com.uu.main.detail.comment

import com.uu.common.api.HomeApi
import com.uu.common.bean.response.CommentResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils

internal suspend fun CommentViewMsgModel.refresh1(id: Long, lastSinceId: Long, timestamp: Long): CommentResponse =
        RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).doGetAllCommentMsg(
                LoginUtils.getUid().toString(),
                3,
                id.toString(),
                nextPage,
                sign(id, nextPage, lastSinceId, timestamp),
                lastSinceId,
                timestamp,
                mVersion)
