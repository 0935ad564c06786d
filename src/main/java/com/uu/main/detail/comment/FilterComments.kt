/*
 * Drops comments for which WorkUtils.checkRemove is true, keeping input order, then sets each
 * survivor's state from its child count.
 */
package com.uu.main.detail.comment

import com.uu.common.bean.CommentBean
import com.uu.main.utils.WorkUtils

internal fun filterComments(comments: List<CommentBean>): List<CommentBean> {
    val result = ArrayList<CommentBean>()
    for (comment in comments)
        if (!WorkUtils.checkRemove(comment))
            result.add(comment)
    // Comments with children start in state 1, others in state 0
    for (comment in result)
        comment.state = if (comment.child_num > 0) 1 else 0
    return result
}
