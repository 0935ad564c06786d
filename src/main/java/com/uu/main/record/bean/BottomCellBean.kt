/*
 * Holds an index, selection and enabled flags, and optional fId.
 */
package com.uu.main.record.bean

class BottomCellBean {
    var index: Int = 0
    var select: Boolean = false
    var enable = true
    var fId: String? = null
}
