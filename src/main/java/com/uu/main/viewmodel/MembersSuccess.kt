/*
 * Routes a band-members result to a RetrofitCallback. It reports success only when the model
 * carries data, and otherwise reports a failure with a NullPointerException that has no message.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BandMembersModel
import com.uu.common.retrofit.RetrofitCallback

internal class MembersSuccess(private val callback: RetrofitCallback) :
    (BandMembersModel) -> Unit {
    override fun invoke(model: BandMembersModel) {
        if (model.data == null) {
            callback.onFailed(NullPointerException())
        } else {
            callback.onSuccess(model)
        }
    }

}
