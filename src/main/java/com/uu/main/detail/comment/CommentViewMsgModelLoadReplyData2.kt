/*
 * Turns a reply response into a result list. It stores the response's page and version under id,
 * then filters and tags the replies on Dispatchers.Default before calling onResult.
 */
package com.uu.main.detail.comment

import androidx.lifecycle.viewModelScope
import com.uu.common.bean.ReplyBean
import com.uu.common.bean.response.ReplyResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun CommentViewMsgModel.loadReplyData2(data: ReplyResponse, onFailed: (String?) -> Unit, id: Long, onResult: (Int, Int, Long, ArrayList<ReplyBean>, Boolean) -> Unit, topicId: Int, page: Int) {
    // A null data list ends here with onFailed(null), and the stored page and version stay
    // unchanged.
    if (data.data == null) {
        onFailed(null)
        return
    }
    handleDataPre(data)
    val list = data.data!!
    setPage(id, data.pagenum)
    setVersion(id, data.version)
    viewModelScope.launch {
        val listFinal = withContext(Dispatchers.Default){
            list.filter { !checkReplyRemove(it, id) }
                    .onEach { it.page_1 = id }
        } as ArrayList
        // The last flag is true unless pagenum is -1. For example, pagenum 3 gives true.
        onResult(topicId, page, id, listFinal, data.pagenum != -1)
    }
}
