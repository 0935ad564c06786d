/*
 * Turns a reply response into filtered replies: missing data goes to onError, otherwise paging
 * state is stored for the comment and tagged replies reach onSuccess with a has-more flag.
 */
package com.uu.main.detail.comment

import androidx.lifecycle.viewModelScope
import com.uu.common.bean.ReplyBean
import com.uu.common.bean.response.ReplyResponse
import com.uu.main.utils.WorkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CommentViewModel.handleReplyResponse(
    response: ReplyResponse,
    commentId: Long,
    parentId: Long,
    state: Int,
    onError: (String?) -> Unit,
    onSuccess: (Int, Int, Long, ArrayList<ReplyBean>, Boolean) -> Unit
) {
    // Null data stops here with a null message, leaving the comment's page and version unchanged.
    if (response.data == null) {
        onError(null)
        return
    }
    handleDataPre(response)
    val replies = response.data!!
    setPage(commentId, response.pagenum)
    setVersion(commentId, response.version)
    // The launch is not awaited, so this function returns before onSuccess runs.
    viewModelScope.launch {
        // Drop removed replies and tag each remaining one with the comment id
        val unfoldReplies = withContext(Dispatchers.Default) {
            val result = ArrayList<ReplyBean>()
            for (reply in replies)
                if (!WorkUtils.checkRemove(reply))
                    result.add(reply)
            for (reply in result)
                reply.page_1 = commentId
            return@withContext result
        }
        // The flag is true unless pagenum is -1, e.g. pagenum 4 gives true.
        onSuccess(parentId, state, commentId, unfoldReplies, response.pagenum != -1)
    }
}
