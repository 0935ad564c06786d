/*
 * Holds a list of band roles, which is null until set.
 */
package com.uu.common.bean.response

import com.uu.common.bean.BandRole
import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class RoleModel : BaseModel() {
    var data: ArrayList<BandRole>? = null
}
