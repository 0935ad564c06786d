/*
 * Holds a user's id, head image URL and name, all nullable.
 */
package com.uu.common.bean.main

class NoticeModel {
    var uid: Long? = null

    var headUrl: String? = null

    var name: String? = null
}
