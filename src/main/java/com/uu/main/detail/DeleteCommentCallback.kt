/*
 * Wraps a lambda taking a nullable String, passing each argument through unchanged.
 */
package com.uu.main.detail

internal class DeleteCommentCallback(
    internal val callback: (String?) -> Unit,
) : (String?) -> Unit {
    override fun invoke(p1: String?) = callback(p1)
}
