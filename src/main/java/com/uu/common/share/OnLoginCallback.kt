/*
 * Reports a login outcome: a LoginRequest on success, a message on failure.
 */
package com.uu.common.share

import com.uu.common.bean.main.LoginRequest

interface OnLoginCallback {

    /**
     * 登录成功返回的信息
     */
    fun onLoginSuccess(request: LoginRequest)


    /**
     * 登录失败的信息
     */
    fun onLoginFail(msg: String)


}
