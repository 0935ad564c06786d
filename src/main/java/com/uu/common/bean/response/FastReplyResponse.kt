/*
 * Holds a list of reply strings, which is null until set.
 */
package com.uu.common.bean.response

import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class FastReplyResponse : BaseModel() {
    var data: ArrayList<String>? = null
}
