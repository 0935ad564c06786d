package com.uu.main.detail

/**
 * 点赞操作
 * @property onError Function1<String, Unit>
 */
internal class GetVoteEmptyCallback(private val onError: (msg: String?) -> Unit) :
    () -> Unit {

    /**
     * An empty result goes down the error path with a null message.
     */
    override fun invoke() {
        onError(null)
    }
}
