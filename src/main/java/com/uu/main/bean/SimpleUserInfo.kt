/*
 * Mutable record of an author's id, name and avatar, plus the id, name and avatar of a sub author.
 */
package com.uu.main.bean

class SimpleUserInfo {
    /**
     * 作者用户id
     */
    var uid: Long = 0
    var author_head_url: String? = null
    var author_name: String? = null

    var sub_author_head_url: String? = null
    var sub_author_name: String? = null
    var sub_author_id: Long = 0
}
