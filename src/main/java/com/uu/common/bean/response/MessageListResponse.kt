/*
 * Holds a page of messages plus a version and a user list, fields it declares itself rather than
 * inheriting from BaseResponse.
 */
package com.uu.common.bean.response

import com.uu.common.bean.MessageListBean
import com.uu.common.bean.SimpleUserInfo
import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class MessageListResponse : BaseModel() {
    var data: ArrayList<MessageListBean>? = null
    var pagenum = 0

    /*
     * 版本号
     * */
    var version: String? = null
    /*
     * 用户信息
     * */
    var userinfo: List<SimpleUserInfo>? = null

}
