/*
 * Paged WorkCommonBean list with SimpleUserInfo entries and a nullable version string, all given
 * as constructor parameters with defaults, extending BaseModel.
 */
package com.uu.main.bean.response

import com.uu.common.bean.main.BaseModel
import com.uu.main.bean.SimpleUserInfo
import com.uu.main.bean.WorkCommonBean

class MyCollectResponse(
		var pagenum: Int = 0,
		var produce: ArrayList<WorkCommonBean>? = null,
		var version: String?=null,
		var userinfo: List<SimpleUserInfo>? = null):BaseModel() {
}
