/*
 * Wraps a no-argument callback; invoking the instance simply runs that callback.
 */
package com.uu.main.detail.comment

internal class DeleteCommentAction(
    private val callback: () -> Unit,
) {
    operator fun invoke() {
        callback()
    }
}
