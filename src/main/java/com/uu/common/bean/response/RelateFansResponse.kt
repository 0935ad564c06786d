/*
 * Holds a page of related fans with a version, user info and two integer fields.
 */
package com.uu.common.bean.response

import com.uu.common.bean.RelateFansBean
import com.uu.common.bean.SimpleUserInfo
import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class RelateFansResponse : BaseModel() {
    /**
     * 版本号
     */
    var version: String? = null

    /**
     * This is a Long, unlike most page numbers here, which are Int.
     */
    var pagenum: Long = 0

    var data: ArrayList<RelateFansBean>? = null
    /*
   * 用户信息
   * */
    var userinfo: List<SimpleUserInfo>? = null

    var dataType: Int = 0

    var cate: Int = 0


}
