/*
 * Passes each error message, null included, unchanged to the wrapped onError handler.
 */
package com.uu.main.detail

internal class FetchPicDetailErrorCallback(
    private val onError: (String?) -> Unit
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        onError(message)
    }
}
