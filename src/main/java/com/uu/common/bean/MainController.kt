/*
 * Data class pairing a name with an Int resId, so equals, hashCode and copy use both fields.
 */
package com.uu.common.bean

data class MainController(        var name: String,        var resId: Int    )
