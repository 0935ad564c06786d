/*
 * Holds a list of music styles, which is null until set.
 */
package com.uu.common.bean.response

import com.uu.common.bean.MusicStyleBean
import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class MusicStyleModel : BaseModel() {
    var data: ArrayList<MusicStyleBean>? = null
}
