package com.uu.main.detail.comment

/**
 * 评论刷新 Token 错误回调处理器
 * 
 * 职责：处理 Token 错误回调调用
 */
internal class RefreshTokenErrorCallback(
    private val onTokenError: () -> Unit
) {
    /**
     * 调用 Token 错误回调
     */
    operator fun invoke() {
        // Forwards with no argument, because token failures carry no message.
        onTokenError.invoke()
    }
}
