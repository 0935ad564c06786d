/*
 * Request holding uid and userId as nullable Longs, plus signature, platform and channel.
 */
package com.uu.common.bean.main

class TagRequest {
    var uid :Long? = null
    var userId :Long? = null
    var sign: String? = null
    var platform: String? = null
    var channel: String? = null
}
