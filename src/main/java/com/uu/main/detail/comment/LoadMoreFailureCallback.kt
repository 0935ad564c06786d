/*
 * Wraps an error lambda so each call passes its nullable response text through unchanged.
 */
package com.uu.main.detail.comment

internal class LoadMoreFailureCallback(
    private val onError: (String?) -> Unit,
) : (String?) -> Unit {

    override fun invoke(response: String?) {
        onError(response)
    }
}
