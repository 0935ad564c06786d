package com.uu.main.detail.comment

import androidx.lifecycle.viewModelScope
import com.uu.common.bean.CommentBean
import com.uu.common.bean.response.CommentResponse
import kotlinx.coroutines.launch

internal fun handleLoadMoreResponse(
    response: CommentResponse,
    onError: (String?) -> Unit,
    model: CommentViewMsgModel,
    callback: (Boolean, ArrayList<CommentBean>, Boolean) -> Unit,
) {
    // Null data stops here, before nextPage or any other model state changes.
    if (response.data == null) {
        onError(null)
        return
    }

    model.nextPage = response.pagenum
    model.handleData(response)
    val data = response.data
    // Data is read again after handleData, and this local is the list the coroutine delivers.
    if (data == null) {
        onError(null)
        return
    }
    model.mVersion = response.version
    model.viewModelScope.launch {
        deliverLoadMoreResult(
            callback = callback,
            model = model,
            comments = data,
        )
    }
}
