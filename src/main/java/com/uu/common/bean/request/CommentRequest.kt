/*
 * Request body for posting comment txt on workId from uid to toUid; ids default to 0 and strings
 * to null.
 */
package com.uu.common.bean.request

import com.uu.common.bean.BaseRequest

class CommentRequest(
        var firstPageUrl: String? = null,
        var headUrl: String? = null,
        var name: String? = null,
        var page1: Long = 0L,
        var sign: String? = null,
        var toSubUid: Long = 0L,
        var toUid: Long = 0L,
        var txt: String? = null,
        var uid: Long = 0L,
        var workId: Long = 0L
) : BaseRequest() {

}
