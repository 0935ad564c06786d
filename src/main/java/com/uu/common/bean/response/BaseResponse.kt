/*
 * Open base class that adds a version string and a user list, both null until set, for its
 * subclasses.
 */
package com.uu.common.bean.response

import com.uu.common.bean.SimpleUserInfo
import com.uu.common.bean.main.BaseModel

open class BaseResponse : BaseModel() {
    /*
     * 版本号
     * */
    var version: String? = null
    /*
     * 用户信息
     * */
    var userinfo: List<SimpleUserInfo>? = null
}
