package com.uu.main.bean

/**
 * blackState starts true, so every new entry counts as blacklisted.
 */
class BlackBean {
    /**
     * uid
     * name
     * headUrl
     * fansNum
     */
    var uid: Long = 0

    var name: String? = null
    var headUrl: String? = null
    var fansNum: Int = 0


    // 是否是黑名单
    var blackState: Boolean = true
}
