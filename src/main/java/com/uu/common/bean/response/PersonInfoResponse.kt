/*
 * Holds one full user info object, which is null until set.
 */
package com.uu.common.bean.response

import com.uu.common.bean.UserInfo
import com.uu.common.bean.main.BaseModel

class PersonInfoResponse : BaseModel() {
    var userinfo: UserInfo? = null
}
