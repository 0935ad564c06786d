/*
 * Filters comments on Dispatchers.Default and passes the result to onLoaded. For example, position
 * -1 sends true as the first argument.
 */
package com.uu.main.detail

import com.uu.common.bean.CommentBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadMoreFiltered(
    onLoaded: (Boolean, ArrayList<CommentBean>) -> Unit,
    position: Int,
    comments: List<CommentBean>,
) = onLoaded(position == -1, withContext(Dispatchers.Default) { filterComments(comments) })
