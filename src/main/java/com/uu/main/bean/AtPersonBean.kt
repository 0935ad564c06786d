/*
 * Mutable name and id pair; name starts null, id zero.
 */
package com.uu.main.bean

class AtPersonBean {
    var name: String? = null
    var id: Long = 0
}
