/*
 * Mutable record for one message-list entry: sender id, name, avatar and time, a linked work with
 * its first-page image and two page numbers, a type, follow and like flags, text and status.
 */
package com.uu.main.bean

class MessageListBean {

    var uid = 0L
    var name: String? = null
    var headUrl: String? = null
    var time: Long = 0

    var firstPageUrl: String? = null
    var workId: Long = 0
    var page1: Int = 0
    var page2: Int = 0

    var type = 0
    var is_follow = false

    var txt: String? = null
    var is_like: Boolean = false
    /**
     * Starts at 1, unlike the other numeric fields, which start at 0.
     */
    var status: Int = 1


    override fun toString(): String {
        return "MessageListBean(uid=$uid, name=$name, headUrl=$headUrl, time=$time, firstPageUrl=$firstPageUrl, workId=$workId, page1=$page1, page2=$page2, type=$type, is_follow=$is_follow, txt=$txt, is_like=$is_like, status=$status)"
    }


}
