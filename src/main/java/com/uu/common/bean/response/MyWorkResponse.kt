/*
 * Holds a page of works; data stays null until set.
 */
package com.uu.common.bean.response

import com.uu.common.bean.WorkCommonBean
import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class MyWorkResponse : BaseModel() {
    var data: ArrayList<WorkCommonBean>? = null
    var pagenum = 0
}
