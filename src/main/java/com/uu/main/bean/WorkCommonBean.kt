/*
 * Mutable holder for one work entry's fields. Every property starts unset: numbers at zero,
 * booleans false, strings null, until a caller assigns them.
 */
package com.uu.main.bean

class WorkCommonBean {
    var author_head_url: String? = null
    var author_id: Long = 0
    var author_name: String? = null
    var first_pic_url: String? = null
    var icon: String? = null
    var id: Long = 0
    var type: Int = 0
    var title: String? = null
    var like_num: Int = 0
    var is_like: Boolean = false
    var name: String? = null
    var sub_author_id: Long = 0
    var sub_author_name: String? = null
    var sub_author_head_url: String? = null
    var model: String? = null
    var brand_name: String? = null
    var tid: Long = 0
    var pic: String? = null
    var isVerify: Boolean = false
    var url: String? = null
    /**
     * Width and height stay zero until assigned, and nothing here relates them to pic or
     * first_pic_url.
     */
    var pic_width: Int = 0
    var pic_height: Int = 0
    var url_count: Int = 0
}
