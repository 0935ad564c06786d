package com.uu.main.detail

/**
 * 点赞操作-错误信息
 * @property onError Function1<String, Unit>
 */
internal class GetVoteErrorCallback(private val onError: (msg: String?) -> Unit) :
    (String?) -> Unit {

    /**
     * Forwards the message unchanged, so the receiver must handle null.
     */
    override fun invoke(p1: String?) {
        onError(p1)
    }
}
