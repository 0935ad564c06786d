/*
 * Mutable model of like state for a work: target user ids, work id, like flag and like_num, first
 * picture and trace strings.
 */
package com.uu.common.bean

class LikeBean {
    var toUid: Long = 0
    var toSubUid: Long = 0
    var first_pic_url: String? = null
    var work_id: Long = 0
    var is_like = false
    var traceId: String? = null
    var traceInfo: String? = null
    var like_num = 0
    var realHeadUrl: String? = null
}
