/*
 * Handles a loaded comment page. A response without data becomes an error with a null message.
 * Otherwise the model's page cursor and version are stored, the model processes the response, and
 * the comments reach the load callback from a coroutine in viewModelScope, so delivery is
 * cancelled with the view model. The class filters and marks comments itself, while the function
 * passes the raw list to deliverLoadMoreResult.
 */
package com.uu.main.detail.comment

import androidx.lifecycle.viewModelScope
import com.uu.common.bean.CommentBean
import com.uu.common.bean.response.CommentResponse
import com.uu.main.utils.WorkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LoadMoreResponseHandler(
    private val onError: (String?) -> Unit,
    private val viewModel: CommentViewModel,
    private val onLoaded: (Boolean, ArrayList<CommentBean>, Boolean) -> Unit,
) : suspend (CommentResponse) -> Unit {

    override suspend fun invoke(response: CommentResponse) {
        if (response.data == null) {
            onError(null)
            return
        }

        // The cursor is stored before handleData runs; a pagenum of -1 later reports the last
        // page.
        viewModel.nextPage = response.pagenum
        viewModel.handleData(response)
        val data = response.data

        if (data == null) {
            onError(null)
            return
        }

        viewModel.mVersion = response.version
        viewModel.viewModelScope.launch {
            val comments = withContext(Dispatchers.Default) {
                val kept = data.filterNot(WorkUtils::checkRemove)
                // A comment with children gets state 1 and one without gets 0, so child_num 3
                // gives 1.
                kept.forEach { it.state = if (it.child_num > 0) 1 else 0 }
                kept
            }
            // The first flag is true once nextPage is -1, and the last flag is always false here.
            onLoaded(viewModel.nextPage == -1, ArrayList(comments), false)
        }
    }
}

internal fun handleLoadMoreResponse(
    response: CommentResponse,
    onError: (String?) -> Unit,
    model: CommentViewMsgModel,
    callback: (Boolean, ArrayList<CommentBean>, Boolean) -> Unit,
) {
    if (response.data == null) {
        onError(null)
        return
    }

    // The cursor is stored before handleData, matching the class form.
    model.nextPage = response.pagenum
    model.handleData(response)
    val data = response.data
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
