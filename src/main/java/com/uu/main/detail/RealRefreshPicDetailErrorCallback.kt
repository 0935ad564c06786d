package com.uu.main.detail

/**
 * 错误回调
 * @property onError Function1<String, Unit>
 */
internal class RealRefreshPicDetailErrorCallback(private val onError: (msg: String?) -> Unit) :
    (String?) -> Unit {

    /**
     * Forwards the message unchanged, so the receiver must handle null.
     */
    override fun invoke(p1: String?) {
        onError(p1)
    }
}
