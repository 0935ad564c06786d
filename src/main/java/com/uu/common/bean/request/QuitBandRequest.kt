/*
 * Request to quit bid as uid, linked to msgId, with a sign.
 */
package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

class QuitBandRequest(
        var bid: Long = 0
        , var sign: String? = null
        , var uid: Long = 0
        , var msgId: Long = 0
) : BaseRequest()
