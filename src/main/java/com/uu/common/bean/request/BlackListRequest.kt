/*
 * Request body for one page of uid's block list, with a sign.
 */
package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

class BlackListRequest : BaseRequest() {

    var uid: Long = 0L

    var page: Int = 0

    var sign: String? = null
}
