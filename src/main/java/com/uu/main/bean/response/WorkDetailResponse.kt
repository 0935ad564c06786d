package com.uu.main.bean.response

import com.uu.common.bean.main.BaseModel
import com.uu.main.bean.UserBean
import com.uu.main.bean.WorkBean

/**
 * 作品详情 data
 */

class WorkDetailResponse(
		var data: WorkBean? = null,
		var pagenum: Int = -1,
		var is_band_work: Boolean = false,
		var author_info: UserBean? = null):BaseModel(){
}
