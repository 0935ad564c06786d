/*
 * Wraps a lambda as Function1 and passes each invoke argument to it unchanged.
 */
package com.uu.main.detail.comment

internal class CommentViewMsgModelLoadReplyData3(private val callback: (String?) -> Unit) : kotlin.jvm.functions.Function1<String?, Unit> {
    override operator fun invoke(p1: String?): Unit = callback(p1)
}
