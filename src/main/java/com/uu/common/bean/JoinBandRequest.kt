/*
 * Request body with msgId, uid, bid and sign; the numeric ids default to zero.
 */
package com.uu.common.bean

class JoinBandRequest : BaseRequest() {
    var msgId: Long = 0
    var uid: Long = 0
    var bid: Long = 0
    var sign: String? = null
}
