package com.uu.main.detail.comment

/**
 * Forwards the optional error message unchanged to the wrapped callback.
 */
private class ErrorCallback(private val callback: (String?) -> Unit) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        callback(p1)
    }
}
