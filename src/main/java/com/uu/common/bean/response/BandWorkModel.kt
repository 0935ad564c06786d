/*
 * Holds a page of works with user info; all constructor arguments have defaults, so it can be
 * built with none.
 */
package com.uu.common.bean.response

import com.uu.common.bean.SimpleUserInfo
import com.uu.common.bean.WorkCommonBean
import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class BandWorkModel(var pagenum: Int = 0, var produce: ArrayList<WorkCommonBean>? = null, var userinfo: List<SimpleUserInfo>? = null) : BaseModel()
