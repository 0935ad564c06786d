/*
 * Wraps a function taking a nullable message so it can serve as an error callback.
 */
package com.uu.main.detail.comment

internal class ErrorCallback(private val callback: (String?) -> Unit) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        callback(msg)
    }
}
