/*
 * Holds an invite's id, message text and integer status, defaulting to zero.
 */
package com.uu.common.bean

class IMInviteBean {
    var id : Long = 0L
    var msg : String? = null
    var status = 0
}
