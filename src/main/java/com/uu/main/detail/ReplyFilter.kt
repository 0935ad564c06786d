/*
 * Keeps the replies that WorkUtils.checkRemove does not flag, then stamps each one with the page
 * and an is_like value worked out from the remove list.
 */
package com.uu.main.detail

import com.uu.common.bean.ReplyBean
import com.uu.main.utils.WorkUtils

internal fun filterReplies(
    data: List<ReplyBean>,
    page: Long,
    remove: ArrayList<String>
): ArrayList<ReplyBean> {
    val replies = ArrayList<ReplyBean>()
    for (reply in data) {
        if (!WorkUtils.checkRemove(reply)) replies += reply
    }
    for (reply in replies) {
        reply.page_1 = page
        // This replaces any is_like value the server sent.
        reply.is_like = WorkUtils.meLikeComment(reply.id, remove)
    }
    return replies
}
