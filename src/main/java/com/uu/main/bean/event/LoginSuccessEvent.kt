package com.uu.main.bean.event

/**
 *    desc   : 登录成功
 */
class LoginSuccessEvent
