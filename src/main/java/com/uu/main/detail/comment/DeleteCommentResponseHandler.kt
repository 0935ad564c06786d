/*
 * Reports a comment deletion by calling onDeleted for every response, without reading its content,
 * in both class and function form.
 */
package com.uu.main.detail.comment

import com.uu.common.bean.CommonResponse

internal class DeleteCommentResponseHandler(
    private val onDeleted: () -> Unit,
) : suspend (CommonResponse) -> Unit {

    override suspend fun invoke(response: CommonResponse) {
        onDeleted()
    }
}

internal fun handleDeleteCommentResponse(
    response: CommonResponse,
    onDeleted: () -> Unit,
) {
    onDeleted()
}
