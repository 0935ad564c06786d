/*
 * code is a val and data and msg have private setters, so other classes can only read them.
 */
package com.uu.main.bean.response

import com.uu.main.bean.HasMessageBean

/**
 * 消息列表接口
 */
class HasMessageResponse {
	val code = -1
	var data: List<HasMessageBean>? = null
		private set
	var msg: String?=null
		private set

}
