/*
 * One page of ActivityModel entries with its page number, server time and type, which defaults to
 * 1.
 */
package com.uu.common.bean

import com.uu.common.bean.main.BaseModel

class ActivityListModel : BaseModel() {
    var pagenum: Long = 0
    var serverTime: Long = 0
    var type: Int = 1
    var data: ArrayList<ActivityModel>? = null
}
