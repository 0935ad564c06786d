/*
 * Request body with bid, uid and sign, defaulting to zero or null.
 */
package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

class DisBanRequest(
        var bid: Long = 0,
        var sign:String? = null,
        var uid: Long = 0
) : BaseRequest()
