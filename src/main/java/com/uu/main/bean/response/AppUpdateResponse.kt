/*
 * Holds code, msg and an optional AppUpdateEntity; code defaults to -1, the others to null.
 */
package com.uu.main.bean.response

import com.uu.main.bean.AppUpdateEntity

/**
 * 版本更新
 */
class AppUpdateResponse {
	var code = -1
	var data:AppUpdateEntity? = null
	var msg: String?=null
}
