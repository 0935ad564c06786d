/*
 * Turns a reply response into a filtered list for the caller. Missing data goes to failCallback;
 * otherwise the page and version are stored before the replies are filtered.
 */
package com.uu.main.detail

import androidx.lifecycle.viewModelScope
import com.uu.common.bean.ReplyBean
import com.uu.common.bean.response.ReplyResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun DanCommentViewModel.handleReply(
    response: ReplyResponse,
    failCallback: (String?) -> Unit,
    page: Long,
    callback: (Int, Int, Long, ArrayList<ReplyBean>, Boolean) -> Unit,
    sort: Int,
    cid: Int,
    remove: ArrayList<String>
) {
    // With no data, failCallback gets null, and neither the page nor the version is stored.
    if (response.data == null) {
        failCallback(null)
        return
    }
    handleDataPre(response)
    val data = response.data!!
    // Both are stored right away, before the launch, so they are already set when the callback
    // runs.
    setPage(page, response.pagenum)
    setVersion(page, response.version)
    // Filtering runs off the main thread; a page number of -1 means there is no further page
    viewModelScope.launch {
        val replies: ArrayList<ReplyBean> = withContext(Dispatchers.Default) {
            filterReplies(data, page, remove)
        }
        callback(sort, cid, page, replies, response.pagenum != -1)
    }
}
