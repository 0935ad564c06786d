/*
 * Holds a page of replies; pagenum defaults to -1.
 */
package com.uu.common.bean.response

import com.uu.common.bean.ReplyBean

class ReplyResponse(var data: List<ReplyBean>? = null, var pagenum: Int = -1) : BaseResponse()
