/*
 * Holds one work with its author and a band-work flag; pagenum defaults to -1.
 */
package com.uu.common.bean.response

import com.uu.common.bean.UserBean
import com.uu.common.bean.WorkBean
import com.uu.common.bean.main.BaseModel

class WorkDetailResponse(var data: WorkBean? = null, var pagenum: Int = -1, var is_band_work: Boolean = false , var author_info: UserBean? = null) : BaseModel()
