package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

/**
 * Applies to join band bid in the recruited role roleId.
 */
class BandRecruitRoleRequest : BaseRequest() {

    var uid: Long = 0L

    var bid: Long = 0L

    var roleId: Long = 0L

    var roleName: String? = null

    var sign: String? = null
}
