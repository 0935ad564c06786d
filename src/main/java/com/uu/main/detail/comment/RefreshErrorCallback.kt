/*
 * Wraps an error lambda so callers can invoke the wrapper like a function.
 */
package com.uu.main.detail.comment

/**
 * 评论刷新错误回调处理器
 * 
 * 职责：处理错误回调调用
 */
internal class RefreshErrorCallback(
    private val onError: (msg: String?) -> Unit
) {
    /**
     * 调用错误回调
     */
    operator fun invoke(msg: String?) {
        onError.invoke(msg)
    }
}
