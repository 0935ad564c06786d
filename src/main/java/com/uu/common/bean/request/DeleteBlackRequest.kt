/*
 * Request body removing toUid from uid's block list, with a sign.
 */
package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

class DeleteBlackRequest : BaseRequest() {
    var uid: Long = 0L

    var toUid: Long = 0L

    var sign: String? = null
}
