package com.uu.main.detail.comment

import com.uu.common.bean.CommentBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshCollect(callback: (Boolean, ArrayList<CommentBean>, Boolean) -> Unit, model: CommentViewModel, list: List<CommentBean>) {
    // dataFinal runs on Dispatchers.Default; the callback then runs back on the caller's
    // dispatcher.
    val result = withContext(Dispatchers.Default) { dataFinal(list) }
    // A nextPage of -1 means there are no further pages to load
    callback.invoke(model.nextPage == -1, ArrayList<CommentBean>(result), false)
}
