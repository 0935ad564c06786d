package com.uu.main.bean

/**
 * The type codes match doGetMsgList's type parameter, where 0 means all.
 */
class HasMessageBean {
    /**
     * type 消息类型 0为全部，1为评论 2为更新 3为私信 4为关注 5为点赞
     * hasmsg  消息红点的显示状态
     */
    var type: Int = 0
    var hasmsg: Boolean = false
}
