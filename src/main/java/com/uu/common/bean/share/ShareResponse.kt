package com.uu.common.bean.share

/**
 * What a share dialog sends to ShareUtils: id is the work, user or topic id, bid the band id.
 */
class ShareResponse {
    var id: Long = 0L
    var bid: Long = 0L
    var type: Int = 0
    var title: String? = null
    var text: String? = null
    var url: String? = null
    var imageUrl: String? = null
    var imagePath: String? = null
}
