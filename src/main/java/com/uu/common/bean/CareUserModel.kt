/*
 * Response holding a nullable list of users, where each user has a nullable uid, an avatar, a name
 * and a cared flag.
 */
package com.uu.common.bean

import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class CareUserModel: BaseModel(){
    var data:ArrayList<CareUser>?=null
    class CareUser {
        var uid:Long?=null
        var author_head_url:String?=null
        var author_name:String?=null
        var isCared:Boolean = false
    }
}
