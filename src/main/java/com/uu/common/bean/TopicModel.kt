/*
 * Holds a named topic with its content, page number and WorkBean list.
 */
package com.uu.common.bean

import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class TopicModel : BaseModel() {
    var name: String? = null
    var content: String? = null
    var pagenum: Int = 0
    var data: ArrayList<WorkBean>? = null
}
