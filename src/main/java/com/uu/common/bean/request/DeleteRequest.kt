/*
 * Delete request; messageId and workId are strings, while uid and the page fields are Longs.
 */
package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

class DeleteRequest(
        var page1: Long = 0L,
        var page2: Long = 0L,
        var sign: String? = null,
        var messageId: String? = null,
        var uid: Long = 0L,
        var workId: String? = null
) : BaseRequest() {

}
