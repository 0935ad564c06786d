/*
 * Wraps an error lambda and passes each code to it unchanged, null included.
 */
package com.uu.main.detail

internal class ReplyErrorCallback(private val callback: (String?) -> Unit) : (String?) -> Unit {
    override fun invoke(code: String?) {
        callback.invoke(code)
    }
}
