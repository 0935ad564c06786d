/*
 * Invoking the instance forwards its nullable string argument to the wrapped callback.
 */
package com.uu.main.detail.comment

internal class AddCommentStringCallback(
    private val callback: (String?) -> Unit,
) {
    operator fun invoke(action: String?) {
        callback(action)
    }
}
