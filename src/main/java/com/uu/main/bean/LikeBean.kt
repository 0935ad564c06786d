package com.uu.main.bean

class LikeBean {
    /**
     * first_pic_url
     * is_like
     * like_num
     * toSubUid
     * toUid
     * traceId
     * traceInfo
     * work_id
     */

    // 是否点赞
    var is_like: Boolean = false
    var first_pic_url: String? = null
    var like_num: Int = 0
    /**
     * Both ids default to 0 rather than null, so an unset id reads as 0.
     */
    var toSubUid: Long = 0
    var toUid: Long = 0
    var traceId: String? = null
    var traceInfo: String? = null
    var work_id: Long = 0


    // 填充后获得的真实头像地址
    var realHeadUrl: String? = null
}
