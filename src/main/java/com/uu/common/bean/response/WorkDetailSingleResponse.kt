/*
 * Holds one nullable WorkBean and a pagenum defaulting to -1.
 */
package com.uu.common.bean.response

import com.uu.common.bean.WorkBean
import com.uu.common.bean.main.BaseModel

class WorkDetailSingleResponse(var data: WorkBean? = null, var pagenum: Int = -1) : BaseModel() {
}
