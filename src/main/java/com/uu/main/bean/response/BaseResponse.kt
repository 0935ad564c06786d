/*
 * Open base class whose code defaults to -1, while msg, userinfo and version default to null.
 */
package com.uu.main.bean.response

import com.uu.main.bean.SimpleUserInfo

/**
 * 评论、回复相关Response基类
 */
open class BaseResponse {
	var code = -1
	var msg: String? = null
	var userinfo: List<SimpleUserInfo>? = null
	var version: String? = null
}
