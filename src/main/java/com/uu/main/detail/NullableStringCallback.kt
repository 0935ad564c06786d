package com.uu.main.detail

/**
 * Wraps a nullable-string lambda as a function object that forwards each call with its message
 * unchanged.
 */
private class NullableStringCallback(private val callback: (msg: String?) -> Unit) : (msg: String?) -> Unit {
    override fun invoke(msg: String?) {
        callback(msg)
    }
}
