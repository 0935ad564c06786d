/*
 * Paged RelateFansBean list with SimpleUserInfo entries, a version string, and Int fields cate and
 * dataType, all defaulting to zero or null.
 */
package com.uu.main.bean.response

import com.uu.common.bean.main.BaseModel
import com.uu.main.bean.RelateFansBean
import com.uu.main.bean.SimpleUserInfo

class RelateFansResponse:BaseModel() {

	var userinfo: List<SimpleUserInfo>? = null
	var pagenum: Int = 0
	var cate: Int = 0
	var data: ArrayList<RelateFansBean>? = null
	var version: String? = null
	var dataType: Int = 0
}
