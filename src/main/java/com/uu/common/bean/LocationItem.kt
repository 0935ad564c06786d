/*
 * Selectable location entry with a numeric code, count, name and name_en, plus an isSelected flag
 * that starts false.
 */
package com.uu.common.bean

class LocationItem {

    var code = 0
    var count = 0
    var isSelected = false
    var name: String? = null
    var name_en: String? = null
}
