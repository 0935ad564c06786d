/*
 * Turns a failure hook with an optional error message into a fans callback failure, wrapping that
 * message in a NullPointerException.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.FansModel
import com.uu.common.retrofit.RetrofitCallback

internal class SearchFansFailCallback(
    private val callback: RetrofitCallback<FansModel>
) : (String?) -> Unit {
    override fun invoke(error: String?) {
        callback.onFailed(NullPointerException(error))
    }
}
