/*
 * Drops comments that WorkUtils.checkRemove flags, then sets each kept comment's state to 1 if it
 * has child replies and to 0 if not.
 */
package com.uu.main.detail

import com.uu.common.bean.CommentBean
import com.uu.main.utils.WorkUtils

internal fun filterComments(data: List<CommentBean>): ArrayList<CommentBean> {
    val comments = ArrayList<CommentBean>()
    for (comment in data) {
        if (!WorkUtils.checkRemove(comment)) comments += comment
    }
    for (comment in comments) {
        comment.state = if (comment.child_num > 0) 1 else 0
    }
    return comments
}
