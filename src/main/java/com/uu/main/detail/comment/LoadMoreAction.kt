/*
 * Wraps a no-argument function to be invoked as a load-more action.
 */
package com.uu.main.detail.comment

internal class LoadMoreAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
