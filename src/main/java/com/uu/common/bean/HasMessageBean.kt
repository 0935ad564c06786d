/*
 * Mutable holder of a hasmsg flag with message text, time and type.
 */
package com.uu.common.bean

class HasMessageBean {

    var hasmsg = 0
    var msg: String? = null
    var time: Long = 0
    var type = 0
}
