/*
 * Message list item built on BaseLikeBean, adding sender, work, page, time, jump and display text
 * fields. The status field starts at 1 rather than 0.
 */
package com.uu.common.bean

import com.uu.common.base.BaseLikeBean

class MessageListBean : BaseLikeBean() {

    var uid:Long=0

    var txt: String? = null

    var author_name: String? = null
    var firstPageUrl: String? = null
    var workId: Long = 0
    var type = 0
    var time: Long = 0
    var page1 = 0
    var page2 = 0
    var author_head_url: String? = null
    var imageUrl: String? = null
    var jump: SysJumpBean? = null
    var title: String? = null
    var sceneText: String? = null
    var status = 1

    /**
     * Lists only some fields; imageUrl, jump, title and sceneText are left out. The follow and
     * like flags come from calling is_follow() and is_like(), which come from BaseLikeBean.
     */
    override fun toString(): String {
        return "MessageListBean(uid=$uid, author_name=$author_name, author_head_url=$author_head_url, time=$time, firstPageUrl=$firstPageUrl, workId=$workId, page1=$page1, page2=$page2, type=$type, is_follow=${is_follow()}, txt=$txt, is_like=${is_like()}, status=$status)"
    }

}
