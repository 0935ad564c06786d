/*
 * Paged list of WorkCommonBean items plus a SimpleUserInfo list, extending BaseModel; both lists
 * default to null and pagenum to 0.
 */
package com.uu.main.bean.response

import com.uu.common.bean.main.BaseModel
import com.uu.main.bean.SimpleUserInfo
import com.uu.main.bean.WorkCommonBean

class BandWorkModel(var pagenum: Int = 0,
		var produce: ArrayList<WorkCommonBean>? = null,
		var userinfo: List<SimpleUserInfo>? = null): BaseModel(){
}
