/*
 * Sends one reply-page request for a comment and waits for it. The sign covers id, page, cid and
 * the page's stored value, and the page's stored version is attached.
 */
package com.uu.main.detail

import com.uu.common.api.HomeApi
import com.uu.common.bean.response.ReplyResponse
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils

internal suspend fun DanCommentViewModel.requestReply(
    id: Long,
    page: Long,
    cid: Long,
    sort: Int
): ReplyResponse {
    // portal is fixed at 2; sort is sent but is not part of the sign.
    return RetrofitUtils.getInstance()
        .getContentApi(HomeApi::class.java)
        .doGetReply(
            uid = LoginUtils.getUid().toString(), portal = 2,
            id = id.toString(), page = page.toString(), cid = cid.toString(),
            sort = sort,
            sign = sign(id.toString(), page.toString(), cid.toString(), fetchPage(page)),
            version = fetchVersion(page)
        )
}
