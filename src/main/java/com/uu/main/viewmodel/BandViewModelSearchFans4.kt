/*
 * Adapts a no-argument failure callback to a RetrofitCallback, reporting a message-less
 * NullPointerException through onFailed.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BandMembersModel
import com.uu.common.retrofit.RetrofitCallback

private class BandViewModelSearchFans4(val callback: RetrofitCallback<BandMembersModel>) : () -> Unit {
    override fun invoke() {
        callback.onFailed(NullPointerException())
    }
}
