/*
 * A selectable option with an id and text, where isSelected starts false.
 */
package com.uu.common.bean

import com.uu.common.bean.main.BaseModel

class BandAddTypeModel : BaseModel() {
    var id: Long? = null
    var isSelected = false
    var txt: String? = null
}
