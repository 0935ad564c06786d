/*
 * Reports a message as a failure on a RetrofitCallback by wrapping it in a NullPointerException
 * whose message is that text.
 */
package com.uu.main.viewmodel

import com.uu.common.retrofit.RetrofitCallback

internal class MembersFailure(private val callback: RetrofitCallback) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        callback.onFailed(NullPointerException(msg))
    }
}
