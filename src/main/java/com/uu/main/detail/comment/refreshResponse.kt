/*
 * Checks a comment page response and stores its page number and version on the view model. It then
 * passes the list to refreshCollect on the view model's coroutine scope.
 */
package com.uu.main.detail.comment

import androidx.lifecycle.viewModelScope
import com.uu.common.bean.CommentBean
import com.uu.common.bean.response.CommentResponse
import kotlinx.coroutines.launch

internal fun refreshResponse(response: CommentResponse, onError: (String?) -> Unit, model: CommentViewModel, callback: (Boolean, ArrayList<CommentBean>, Boolean) -> Unit) {
    if (response.data == null) {
        onError(null)
        return
    }
    model.nextPage = response.pagenum
    model.handleData(response)
    val list = response.data
    // Read again after handleData, which runs between the two null checks.
    if (list == null) {
        onError(null)
        return
    }
    model.mVersion = response.version
    // The callback fires later; this function returns before it does.
    model.viewModelScope.launch {
        refreshCollect(callback, model, list)
    }
}
