/*
 * Holds a read-only list of message entries, null by default.
 */
package com.uu.common.bean.response

import com.uu.common.bean.HasMessageBean
import com.uu.common.bean.main.BaseModel

class HasMessageResponse : BaseModel() {
    val data: List<HasMessageBean>? = null
}
