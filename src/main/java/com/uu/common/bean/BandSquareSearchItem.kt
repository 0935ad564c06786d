package com.uu.common.bean

import java.util.ArrayList

/**
 * One search result row. Every reference field may be null, and numeric and flag fields default to
 * zero or false.
 */
class BandSquareSearchItem {
    var bid:Long =0             // 组合id
    var uid:Long =0             // 负责人uid
    var avatar: String?=null    // 用户头像
    var name:String?=null       // 用户昵称
    var gender:Int =0       // 性别 1 为男 2 为女
    var city:String?=null       // 城市
    var role:ArrayList<String>?=null    //角色
    var genre:String?=null          // 风格
    var cover:String? =null     // 组合封面
    var bstatus:Boolean =false      // 用户关注状态 true 为已关注 false 为未关注
}
