/*
 * Request body refusing bid for uid, linked to msgId, with a sign.
 */
package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

class RefuseBandRequest : BaseRequest() {

    var uid: Long = 0L

    var bid: Long = 0L

    var sign: String? = null

    var msgId: Long = 0L

}
