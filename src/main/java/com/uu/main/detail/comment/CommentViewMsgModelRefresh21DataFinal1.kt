/*
 * Builds a CommentResultMsg from a comment page. It drops items that WorkUtils.checkRemove
 * rejects, attaches the response's single reply to the first item, and sets a state on each item
 * it keeps.
 */
package com.uu.main.detail.comment

import com.uu.common.bean.CommentBean
import com.uu.common.bean.response.CommentResponse
import com.uu.main.bean.CommentResultMsg
import com.uu.main.utils.WorkUtils

internal fun refreshDataFinal1(list: List<CommentBean>, data: CommentResponse): CommentResultMsg {
    val listFinal = list.filter { !WorkUtils.checkRemove(it) }
    val reply = data.reply
    var hasReply = false
    // The reply joins the first unfiltered item, unless checkRemove excludes it.
    if (list.isNotEmpty() && reply != null && !WorkUtils.checkRemove(list[0])) {
        // filter keeps the order of the items, so a kept list[0] is also listFinal[0] and the
        // reply stays visible.
        list[0].fetchReplyList().add(reply)
        hasReply = true
    }
    // hasReply affects every kept item that has children. For example, child_num 0 gives 0, and
    // child_num 2 gives 2 with a reply or 1 without one.
    listFinal.onEach {
        it.state = if (it.child_num > 0) {
            if (hasReply) 2 else 1
        } else {
            0
        }
    }
    return CommentResultMsg(listFinal, hasReply)
}
