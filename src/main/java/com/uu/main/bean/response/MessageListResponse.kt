/*
 * Paged MessageListBean list with a SimpleUserInfo list and a version string, extending BaseModel;
 * all three default to null.
 */
package com.uu.main.bean.response

import com.uu.common.bean.main.BaseModel
import com.uu.main.bean.MessageListBean
import com.uu.main.bean.SimpleUserInfo

class MessageListResponse:BaseModel(){

	var pagenum: Int = 0
	var data: ArrayList<MessageListBean>? = null
	var userinfo: List<SimpleUserInfo>? = null
	var version: String?=null
}
