/*
 * Paged WorkBean list extending BaseModel, with follow_null and is_flush flags defaulting to
 * false.
 */
package com.uu.main.bean.response

import com.uu.common.bean.main.BaseModel
import com.uu.main.bean.WorkBean

class WorkResponse(
		var data: List<WorkBean>? = null,
		var pagenum: Int = 0,
		var follow_null: Boolean = false,
		var is_flush: Boolean = false): BaseModel(){
}
