/*
 * Holds a page of collected works with version and user info; all four constructor arguments have
 * defaults.
 */
package com.uu.common.bean.response

import com.uu.common.bean.SimpleUserInfo
import com.uu.common.bean.WorkCommonBean
import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class MyCollectResponse(var pagenum: Int = 0, var produce: ArrayList<WorkCommonBean>? = null, var version: String? = null, var userinfo: List<SimpleUserInfo>? = null) : BaseModel()
