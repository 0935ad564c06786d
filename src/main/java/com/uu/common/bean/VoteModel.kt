/*
 * Model carrying a single vote count on top of BaseModel.
 */
package com.uu.common.bean

import com.uu.common.bean.main.BaseModel

class VoteModel : BaseModel() {
    var votes:Int = 0
}
