/*
 * Carries fields from one user (uid, name, headUrl) toward another (toUid, toName, toHeadUrl),
 * plus sign and workId, as a BaseRequest.
 */
package com.uu.common.bean

class FocusRequest(
    var headUrl: String? = null ,
    var name: String? = null ,
    var sign: String? = null ,
    var toUid: String? = null ,
    var uid: Long = 0L ,
    var workId: String? = null ,
    var toHeadUrl: String? = null ,
    var toName: String? = null ,
) : BaseRequest()
