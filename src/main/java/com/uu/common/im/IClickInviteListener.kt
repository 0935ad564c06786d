/*
 * Receives taps on an invite's confirm and refuse buttons, together with the invite and its list
 * position.
 */
package com.uu.common.im

import com.uu.common.bean.db.BandInvite

interface IClickInviteListener {

    fun onConfirmClick(data: BandInvite,position: Int)

    fun onRefuseClick(data: BandInvite,position: Int)

}
