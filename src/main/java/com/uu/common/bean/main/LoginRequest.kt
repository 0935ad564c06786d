/*
 * Login request fields: caller identity and signature, device token, mobile with code type and
 * auth code, icon, nickname, third-party key, token and type, password and process id, all
 * starting null.
 */
package com.uu.common.bean.main

class LoginRequest {
    var uid: Long? = null

    var sign: String? = null
    var platform: String? = null
    var channel: String? = null

    //登录设备id
    var deviceToken: String? = null
    var mobile: String? = null
    var codeType: Int? = null
    var authCode: String? = null
    var icon: String? = null
    var nickname: String? = null
    var thirdKey: String? = null
    var token: String? = null
    var thirdType: String? = null

    var password: String? = null

    var processId: String? = null

}
