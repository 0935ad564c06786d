package com.uu.main.detail

/**
 * Wraps a no-argument lambda so it can be passed as a named type.
 */
internal class LoadMoreCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
