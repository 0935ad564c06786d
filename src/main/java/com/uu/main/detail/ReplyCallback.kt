/*
 * Wraps a no-argument lambda and passes each call straight to it.
 */
package com.uu.main.detail

internal class ReplyCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
