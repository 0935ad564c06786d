/*
 * Holds a page of comments plus one reply; pagenum defaults to -1.
 */
package com.uu.common.bean.response

import com.uu.common.bean.CommentBean
import com.uu.common.bean.ReplyBean

class CommentResponse(var data: List<CommentBean>? = null, var pagenum: Int = -1,var reply:ReplyBean? = null) : BaseResponse()
