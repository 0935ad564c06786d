/*
 * Holds a BlackBean list and a totalPages count, extending BaseModel.
 */
package com.uu.main.bean.response

import com.uu.common.bean.main.BaseModel
import com.uu.main.bean.BlackBean

class BlackListResponse:BaseModel(){
	var data: ArrayList<BlackBean>? = null
	var totalPages = 0
}
