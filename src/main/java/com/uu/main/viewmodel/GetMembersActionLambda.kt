/*
 * Turns a no-argument action into a failure: invoking it passes a message-less
 * NullPointerException to the callback's onFailed.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BandMembersModel
import com.uu.common.retrofit.RetrofitCallback

internal class GetMembersActionLambda(private val callback: RetrofitCallback<BandMembersModel>): Function0<Unit>{


    override fun invoke() {
        callback.onFailed(NullPointerException())
    }

}
