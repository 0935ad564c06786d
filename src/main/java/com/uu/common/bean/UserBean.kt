/*
 * Plain holder for an author's id, name and head image URL.
 */
package com.uu.common.bean

class UserBean {

    var author_head_url:String? = null

    var author_id:Long = 0L

    var author_name:String? = null
}
