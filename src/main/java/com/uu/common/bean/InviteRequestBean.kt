/*
 * Pairs an inviteId with an optional BandInvite record, which starts null.
 */
package com.uu.common.bean

import com.uu.common.bean.db.BandInvite

class InviteRequestBean {
    var inviteId: Long = 0
    var bandInvite: BandInvite? = null
}
