/*
 * Holds a page of bands; pagenum starts at -1 and data stays null until set.
 */
package com.uu.common.bean.response

import com.uu.common.bean.BandInfo
import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class BandListModel : BaseModel() {
    var pagenum = -1
    var has_create_band = false
    var data: ArrayList<BandInfo>? = null
}
