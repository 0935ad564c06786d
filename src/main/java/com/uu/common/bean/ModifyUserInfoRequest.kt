/*
 * Request body naming one field and its value as strings, along with uid and sign.
 */
package com.uu.common.bean

class ModifyUserInfoRequest : BaseRequest() {
    var uid: Long = 0
    var sign: String? = null
    var field: String? = null
    var value: String? = null
}
