/*
 * Drops the comments that WorkUtils.checkRemove flags, then sets each remaining comment's state
 * from its reply count and returns them in a new list.
 */
package com.uu.main.detail.comment

import com.uu.common.bean.CommentBean
import com.uu.main.utils.WorkUtils

internal fun filterComments(comments: List<CommentBean>): ArrayList<CommentBean> {
    val commentsWithoutRemoved = ArrayList<CommentBean>()
    for (commentBean in comments) {
        if (!WorkUtils.checkRemove(commentBean)) {
            commentsWithoutRemoved.add(commentBean)
        }
    }
    // State 1 marks comments that have replies
    for (commentBean in commentsWithoutRemoved) {
        // The beans are changed in place: a child_num of 3 gives state 1, while 0 or less gives 0.
        commentBean.state = if (commentBean.child_num > 0) 1 else 0
    }
    return commentsWithoutRemoved
}
