/*
 * Mutable record of a related user's id, name, avatar, fan count and follow flag; toString prints
 * every field for logging.
 */
package com.uu.main.bean

class RelateFansBean {

    var uid: Long = 0


    var name: String? = null

    var headUrl: String? = null

    var fansnum: Int = 0

    var is_follow = false


    override fun toString(): String {
        return "RelateFansBean(uid=$uid, name=$name, headUrl=$headUrl, fansnum=$fansnum, is_follow=$is_follow)"
    }


}
