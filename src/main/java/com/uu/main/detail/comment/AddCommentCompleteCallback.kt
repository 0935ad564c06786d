/*
 * Wraps a completion lambda as a function object that forwards each call.
 */
package com.uu.main.detail.comment

internal class AddCommentCompleteCallback(
    private val onComplete: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onComplete()
    }
}
