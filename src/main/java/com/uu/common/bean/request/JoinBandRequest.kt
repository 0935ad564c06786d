/*
 * Request body to join bid as uid, linked to msgId, with a sign.
 */
package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

class JoinBandRequest : BaseRequest() {

    var uid: Long = 0L

    var bid: Long = 0L

    var sign: String? = null

    var msgId: Long = 0L

}
