/*
 * Adapts either a String?-taking or a no-argument callback to both function types.
 */
package com.uu.main.detail

internal class LoadMoreCallback(
    internal val callback: (String?) -> Unit,
) : (String?) -> Unit, () -> Unit {

    /**
     * The string argument is dropped.
     */
    constructor(callback: () -> Unit) : this({ _: String? -> callback.invoke() })

    override fun invoke(p1: String?) = callback(p1)

    /**
     * Forwards null.
     */
    override fun invoke() {
        callback.invoke(null)
    }
}
