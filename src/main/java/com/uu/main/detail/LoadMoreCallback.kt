package com.uu.main.detail

/**
 * Forwards the nullable message, null included, unchanged to callback.
 */
internal class LoadMoreCallback(
    internal val callback: (String?) -> Unit,
) : (String?) -> Unit {
    override fun invoke(p1: String?) = callback(p1)
}
