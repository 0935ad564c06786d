/*
 * Holds a band's info plus member, follow and block flags, each false until set.
 */
package com.uu.common.bean.response

import com.uu.common.bean.BandInfo
import com.uu.common.bean.main.BaseModel

class BandDetailModel : BaseModel() {
    var bandinfo: BandInfo? = null
    var is_member = false
    var is_follow = false
    var is_black = false
    var version = 0
}
