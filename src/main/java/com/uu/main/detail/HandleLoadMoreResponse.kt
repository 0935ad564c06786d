/*
 * Applies a page of loaded comments to the view model, then filters and delivers them. A null data
 * list reports onError(null) before the pager or version is touched.
 */
package com.uu.main.detail

import androidx.lifecycle.viewModelScope
import com.uu.common.bean.CommentBean
import com.uu.common.bean.response.CommentResponse
import kotlinx.coroutines.launch

internal suspend fun Any.handleLoadMoreResponse(
    response: CommentResponse,
    onError: (String?) -> Unit,
    model: DanCommentViewModel,
    timestamp: Long,
    onLoaded: (Boolean, ArrayList<CommentBean>) -> Unit,
    position: Int,
) {
    if (response.data == null) {
        onError(null)
        return
    }

    model.setNextPager(timestamp, response.pagenum)
    model.handleData(response)

    val comments = response.data
    if (comments == null) {
        onError(null)
        return
    }

    model.mVersion = response.version
    // The function returns before onLoaded runs, since filtering happens in this separately
    // launched coroutine.
    model.viewModelScope.launch {
        loadMoreFiltered(onLoaded, position, comments)
    }
}
