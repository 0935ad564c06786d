/*
 * Request with identity and signature fields plus keyword and page fields, all nullable.
 */
package com.uu.common.bean.main

class TagsRequest {
    var uid: Long? = null

    var sign: String? = null
    var platform: String? = null
    var channel: String? = null
    var userId: Long? = null
    var keyword: String? = null
    var page: Int? = null
}
