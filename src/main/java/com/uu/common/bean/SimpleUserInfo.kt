package com.uu.common.bean

// 简单的用户信息
class SimpleUserInfo {
    var uid:Long=0//乐队/专业人 用户ID
    var author_name:String?=null//乐队/专业人 用户昵称
    var author_head_url:String?=null//乐队/专业人 用户头像

    /**
     * The band member fields stay 0 or null until set.
     */
    var sub_author_id:Long=0//乐队成员 用户ID
    var sub_author_name:String?=null//乐队成员 用户昵称
    var sub_author_head_url:String?=null//乐队成员 用户头像
}
