/*
 * Turns an error message into a failure: invoking it passes a NullPointerException carrying that
 * message, possibly null, to the callback's onFailed.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BandMembersModel
import com.uu.common.retrofit.RetrofitCallback

internal class GetMembersErrorLambda(private val callback: RetrofitCallback<BandMembersModel>): Function1<String?, Unit>{


    override fun invoke(p1: String?) {
        callback.onFailed(NullPointerException(p1))
    }

}
