/*
 * Holds a page of works plus two flags, follow_null and is_flush, both false by default.
 */
package com.uu.common.bean.response

import com.uu.common.bean.WorkBean
import com.uu.common.bean.main.BaseModel

class FocusListResponse(var data: List<WorkBean>? = null, var pagenum: Int = 0, var follow_null: Boolean = false, var is_flush: Boolean = false) : BaseModel()
