/*
 * Handles an invitation management result by passing every JoinModel straight to onSuccess without
 * inspecting its fields, returning Unit without suspending.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.response.JoinModel
import kotlin.coroutines.Continuation

internal class InvitationManagerResultLambda(private val onSuccess: (JoinModel) -> Unit): Function2<JoinModel, Continuation<Unit>, Any?>{


    override fun invoke(p1: JoinModel, p2: Continuation<Unit>): Any {
        onSuccess(p1)
        return Unit
    }

}
