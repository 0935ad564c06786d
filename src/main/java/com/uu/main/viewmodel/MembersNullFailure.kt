/*
 * Reports a failure to a RetrofitCallback as a NullPointerException with no message, for cases
 * with no result.
 */
package com.uu.main.viewmodel

import com.uu.common.retrofit.RetrofitCallback

internal class MembersNullFailure(private val callback: RetrofitCallback) : () -> Unit {
    override fun invoke() {
        callback.onFailed(NullPointerException())
    }
}
