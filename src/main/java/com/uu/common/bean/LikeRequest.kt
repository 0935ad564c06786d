/*
 * Collects request fields as constructor properties that all have defaults, so callers can set any
 * subset by name; the class extends BaseRequest, and ids are Long except workId, which is a
 * String.
 */
package com.uu.common.bean

class LikeRequest(
    var firstPageUrl: String? = null ,
    var headUrl: String? = null ,
    var name: String? = null ,
    var page1: Long = 0L ,
    var page2: Long = 0L ,
    var sign: String? = null ,
    var toUid: Long = 0L ,
    var uid: Long = 0L ,
    var workId: String? = null ,
    var toSubUid: Long = 0L ,
): BaseRequest()
