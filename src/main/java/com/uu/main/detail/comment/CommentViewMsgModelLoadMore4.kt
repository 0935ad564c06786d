/*
 * Wraps a no-argument lambda as Function0, and invoke just calls it.
 */
package com.uu.main.detail.comment

internal class CommentViewMsgModelLoadMore4(private val callback: () -> Unit) : kotlin.jvm.functions.Function0<Unit> {
    override operator fun invoke(): Unit = callback()
}
