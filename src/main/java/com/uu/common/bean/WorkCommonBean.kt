/*
 * Plain mutable holder for a work or item entry, with like state inherited from BaseLikeBean.
 * Every field defaults to zero, false or null, so callers must allow for values that were never
 * set.
 */
package com.uu.common.bean

import com.uu.common.base.BaseLikeBean

class WorkCommonBean : BaseLikeBean() {
    var tid: Long = 0
    var type: Int = 0
    var pic_width: Int = 0
    var pic_height: Int = 0
    var url: String? = null
    var pic: String? = null
    var author_id: Long = 0
    var author_name : String? = null // 作者名
    var first_pic_url : String? = null // 封面图片
    var id : Long = 0
    var url_count = 0
    var title:String?=null
    var icon: String? = null
    var model: String? = null
    var brand_name: String? = null
    var isVerify:Boolean = false

    var name:String?=null
    // 子作者
    var sub_author_head_url: String? = null
    var sub_author_id: Long = 0
    var sub_author_name: String? = null
    var author_head_url: String? = null
}
