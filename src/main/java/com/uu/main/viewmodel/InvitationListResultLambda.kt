/*
 * Handles the invitation list result by routing the model to onError or onSuccess synchronously,
 * returning Unit because it never suspends.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.InvitationMemberModel
import kotlin.coroutines.Continuation

internal class InvitationListResultLambda(private val onError: (String?) -> Unit,
                                          private val onSuccess: (InvitationMemberModel) -> Unit
                                      ): Function2<InvitationMemberModel, Continuation<Unit>, Any?>{

    override fun invoke(p1: InvitationMemberModel, p2: Continuation<Unit>): Any {
        // Success depends on band_member being present, not on a data field; when it is null, msg
        // goes to onError.
        if (p1.band_member == null) {
            onError(p1.msg)
        } else {
            onSuccess(p1)
        }
        return Unit
    }

}
