/*
 * Holds one activity list entry. Every field is nullable except isDivider, which starts false.
 */
package com.uu.common.bean

class ActivityModel {
    var position: String? = null
    var id: Long? = null
    var title: String? = null
    var date: String? = null
    var cover: String? = null
    var url: String? = null
    var expirationTime: Long? = null
    var tag: ArrayList<String>? = null
    var isDivider: Boolean = false
}
