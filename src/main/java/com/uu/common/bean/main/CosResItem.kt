/*
 * Mutable holder of two zero-initialized ints and three null-initialized nullable fields.
 */
package com.uu.common.bean.main

class CosResItem {
    var w = 0
    var h = 0
    var end: String? = null
    var hv: String? = null

    var t: Long? = null
}
