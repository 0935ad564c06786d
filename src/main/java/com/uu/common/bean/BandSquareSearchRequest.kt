package com.uu.common.bean

class BandSquareSearchRequest{
    var uid:Long    =0      // uid
    var platform:String?= null      //平台,"mobile-android"
    var channel:String? = null      //渠道
    var role:String? = null     // 角色
    var genre:String? = null    // 风格
    var city:Int    =0      // 城市
    var gender:Int    =0     // 性别
    var sign:String? =null    // 验证码
    var recruit:String? =null    // 收录状态 open也就是是招募中
    /**
     * Pages start at 1 by default. The other filters default to 0 or null.
     */
    var page:Int=1              // 页码
}
