/*
 * Extends BaseModel with a nullable ArrayList of BandRole entries.
 */
package com.uu.main.bean.response

import com.uu.common.bean.BandRole
import com.uu.common.bean.main.BaseModel

class RoleModel:BaseModel(){


	var data: ArrayList<BandRole>? = null

}
