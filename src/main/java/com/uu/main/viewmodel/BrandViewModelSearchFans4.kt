/*
 * On invocation, calls onFailed with a NullPointerException that carries no message.
 */
package com.uu.main.viewmodel

import com.uu.common.retrofit.RetrofitCallback

internal class BrandViewModelSearchFans4(private val callback: RetrofitCallback): () -> Unit {
    override fun invoke() {
        callback.onFailed(NullPointerException())
    }
}
