/*
 * Holds a list of works; pagenum defaults to -1.
 */
package com.uu.common.bean.response

import com.uu.common.bean.WorkBean
import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class VideoDetailResponse(var data: ArrayList<WorkBean>? = null, var pagenum: Int = -1) : BaseModel()
