/*
 * Holds a page of music tools; pagenum defaults to 0.
 */
package com.uu.common.bean.response

import com.uu.common.bean.MusicToolBean
import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class MusicToolResponse : BaseModel() {
    var data: ArrayList<MusicToolBean>? = null
    var pagenum : Int = 0
}
