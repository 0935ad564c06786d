/*
 * Passes each error message to onFailed, wrapped as the message of a NullPointerException.
 */
package com.uu.main.viewmodel

import com.uu.common.retrofit.RetrofitCallback

internal class BrandViewModelSearchFans3(private val callback: RetrofitCallback): (String?) -> Unit {
    override fun invoke(message: String?) {
        callback.onFailed(NullPointerException(message))
    }
}
