/*
 * Suspends while HomeApi.doGetReply fetches one page of replies. It sends the ids and the page as
 * strings, with a fixed type code of 2, a signature and a version.
 */
package com.uu.main.detail.comment

import com.uu.common.api.HomeApi
import com.uu.common.bean.response.ReplyResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils

/**
 * fetchPage(topicId) is used only inside the signature, while fetchVersion(topicId) is sent as a
 * separate argument.
 */
internal suspend fun CommentViewMsgModel.loadReplyData1(msgId: Long, topicId: Long, page: Long, lastTopicId: Int): ReplyResponse =
        RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).doGetReply(
                LoginUtils.getUid().toString(),
                2,
                msgId.toString(),
                topicId.toString(),
                page.toString(),
                lastTopicId,
                sign(msgId.toString(), topicId.toString(), page.toString(), fetchPage(topicId)),
                fetchVersion(topicId))
