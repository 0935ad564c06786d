/*
 * Mutable record of one author's id, avatar URL and name.
 */
package com.uu.main.bean

class UserBean {
    /**
     * 作者用户id
     */
    var author_id: Long = 0
    var author_head_url: String? = null
    var author_name: String? = null
}
