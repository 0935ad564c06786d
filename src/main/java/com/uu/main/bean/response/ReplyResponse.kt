package com.uu.main.bean.response

import com.uu.main.bean.ReplyBean

/**
 * 回复列表Response
 */
class ReplyResponse(
		var data: List<ReplyBean>? = null,
		var pagenum: Int = -1) : BaseResponse() {
}
