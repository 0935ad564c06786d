/*
 * Handles the result of a members request by routing the model to the callback's onSuccess or
 * onFailed; it never suspends, so it returns Unit directly.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BandMembersModel
import com.uu.common.retrofit.RetrofitCallback
import kotlin.coroutines.Continuation

internal class GetMembersResultLambda(private val callback: RetrofitCallback<BandMembersModel>):
    Function2<BandMembersModel, Continuation<Unit>, Any?>{


    override fun invoke(p1: BandMembersModel, p2: Continuation<Unit>): Any {
        // A model without data counts as a failure even though a response arrived.
        if (p1.data == null) {
            callback.onFailed(NullPointerException())
        } else {
            callback.onSuccess(p1)
        }
        return Unit
    }

}
