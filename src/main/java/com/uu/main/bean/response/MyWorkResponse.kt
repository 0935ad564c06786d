/*
 * Paged WorkCommonBean list extending BaseModel; pagenum defaults to 0.
 */
package com.uu.main.bean.response

import com.uu.common.bean.main.BaseModel
import com.uu.main.bean.WorkCommonBean

class MyWorkResponse:BaseModel(){
	var pagenum: Int = 0
	var produce: ArrayList<WorkCommonBean>?=null
}
