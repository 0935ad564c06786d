/*
 * Wraps an error lambda so each call passes its nullable message through unchanged.
 */
package com.uu.main.detail.comment

internal class AddCommentFailureCallback(
    private val onError: (String?) -> Unit,
) : (String?) -> Unit {

    override fun invoke(message: String?) {
        onError(message)
    }
}
