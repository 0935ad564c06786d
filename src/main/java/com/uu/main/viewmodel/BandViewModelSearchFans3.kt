/*
 * Adapts an error-message callback to a RetrofitCallback, reporting the message inside a
 * NullPointerException through onFailed.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BandMembersModel
import com.uu.common.retrofit.RetrofitCallback

private class BandViewModelSearchFans3(val callback: RetrofitCallback<BandMembersModel>) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        callback.onFailed(NullPointerException(msg))
    }
}
