/*
 * Returns a lambda that reports failure, wrapping the given message in a NullPointerException.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.FansModel
import com.uu.common.retrofit.RetrofitCallback

internal fun doHttpFansFailure(callback: RetrofitCallback<FansModel>) = { message: String? ->
    callback.onFailed(NullPointerException(message))
}
