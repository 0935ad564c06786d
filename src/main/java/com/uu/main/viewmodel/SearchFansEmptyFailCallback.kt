/*
 * Turns a no-argument failure hook into a fans callback failure with a message-less
 * NullPointerException.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.FansModel
import com.uu.common.retrofit.RetrofitCallback

internal class SearchFansEmptyFailCallback(
    private val callback: RetrofitCallback<FansModel>
) : () -> Unit {
    override fun invoke() {
        callback.onFailed(NullPointerException())
    }
}
