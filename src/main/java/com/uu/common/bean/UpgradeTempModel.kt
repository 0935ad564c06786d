/*
 * Carries upgrade text, a URL and an integer upgrade flag.
 */
package com.uu.common.bean

import com.uu.common.bean.main.BaseModel

class UpgradeTempModel : BaseModel() {
    var txt: String? = null
    var url: String? = null
    var upgrade: Int = 0
}
