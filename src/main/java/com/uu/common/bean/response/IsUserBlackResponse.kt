/*
 * Standalone holder of a code, a message and a block flag; code starts at -1.
 */
package com.uu.common.bean.response

class IsUserBlackResponse {
    var code = -1
    var msg: String? = null
    var is_black = false
}
