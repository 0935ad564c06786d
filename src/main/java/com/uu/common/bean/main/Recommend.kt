/*
 * Recommended feed item built on BaseLikeBean, with a type, title text, first-picture URLs and
 * size, a work id, author and sub-author details, a fan count, and trace fields.
 */
package com.uu.common.bean.main

import com.uu.common.base.BaseLikeBean

class Recommend : BaseLikeBean() {
    /**
     * 1:个人账号
     * 2：官方账号
     * 3：活动
     */
    var type = 3
    //title
    var txt: String? = null
    var first_pic_url: String? = null
    var local_pic_url: String? = null
    //冒号 分割
    var local_head: String? = null
    /**
     * Width and height default to 1 rather than 0, so dividing one by the other gives 1 instead of
     * failing on zero.
     */
    var first_pic_width = 1
    var first_pic_height = 1
    var url_count: Int? = null
    var work_id: Long = 0
    //作者id
    var author_id: Long = 0
    //作者昵称
    var author_name: String? = null
    var author_head_url: String? = null

    /**
     *
     * id	标识
     */
    var sub_author_id: Long = 0
    //	作者昵称
    var sub_author_name: String? = null
    //	作者头像
    var sub_author_head_url: String? = null

    // 粉丝数
    var fansnum: Int? = null

    /**
     * 推荐算法相关参数
     */
    var traceInfo: String? = null
    var traceId: String? = null

}
