/*
 * Reports a click on a member-or-invite entry and passes that entry to the handler.
 */
package com.uu.main.callback

import com.uu.common.bean.MemberAndInviteBean

interface IBandAskForCallback {
    fun onAskForClick(info: MemberAndInviteBean)
}
