/*
 * Collect request fields; platform and channel come from BaseRequest.
 */
package com.uu.common.bean

class CollectRequest(
    var headUrl: String? = null,
    var name: String? = null,
    var sign: String? = null,
    var workId: String? = null,
    var toUid: Long = 0,
    var uid: Long = 0
) : BaseRequest()
