package com.uu.common.bean.response

import com.uu.common.bean.main.BaseModel

/**
 * Answer of the band join, apply-manager and invite-manager calls: code and msg, and iknow when the
 * server asks the user to be told (the invite manager shows msg in a dialog then).
 */
class JoinModel : BaseModel() {
    var iknow = false
}
