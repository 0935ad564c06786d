/*
 * Passes an invitation-member result to either a message callback or a member callback.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.InvitationMemberModel

internal class ApplyForListHandler(
    private val onMessage: (String?) -> Unit,
    private val onMember: (InvitationMemberModel) -> Unit
) {
    operator fun invoke(memberModel: InvitationMemberModel) {
        // If band_member is missing, only msg goes out, so onMember always receives a member.
        if (memberModel.band_member == null) {
            onMessage(memberModel.msg)
        } else {
            onMember(memberModel)
        }
    }
}
