/*
 * Extends BaseModel with a nullable list of IMInviteBean entries under data.
 */
package com.uu.common.bean.main

import com.uu.common.bean.IMInviteBean

class InviteBandMode :BaseModel() {
    var data: ArrayList<IMInviteBean>? = null
}
