package com.uu.main.bean.response

import com.uu.main.bean.CommentBean

/**
 * 评论列表Response
 */
class CommentResponse(
		var data: List<CommentBean>? = null,
		var pagenum: Int = -1) : BaseResponse() {
}
