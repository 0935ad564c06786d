/*
 * Forwards errors to onError, but always passes null instead of the incoming message.
 */
package com.uu.main.detail

internal class LoadMoreRecommendErrorCallback(
    private val onError: (String?) -> Unit
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        onError(null)
    }
}
