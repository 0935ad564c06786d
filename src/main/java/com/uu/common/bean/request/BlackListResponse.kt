/*
 * Response holding one page of BlackBean entries plus the total page count; data stays null until
 * filled.
 */
package com.uu.common.bean.request

import com.uu.common.bean.BlackBean
import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class BlackListResponse : BaseModel() {
    /**
     * 总的页数
     */
    var totalPages: Int = 0
    var data: ArrayList<BlackBean>? = null
}
