/*
 * Filters loaded comments on Dispatchers.Default, then passes the result to the callback back in
 * the caller's context.
 */
package com.uu.main.detail.comment

import com.uu.common.bean.CommentBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deliverLoadMoreResult(
    callback: (Boolean, ArrayList<CommentBean>, Boolean) -> Unit,
    model: CommentViewMsgModel,
    comments: List<CommentBean>,
) {
    val commentsWithoutRemoved = withContext(Dispatchers.Default) {
        filterComments(comments)
    }
    // A nextPage of -1 is reported as no more pages, and the third argument is always false.
    callback(model.nextPage == -1, ArrayList(commentsWithoutRemoved), false)
}
