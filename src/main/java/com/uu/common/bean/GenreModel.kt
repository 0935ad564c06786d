/*
 * Plain mutable holder for a genre's id, count, name and name_en.
 */
package com.uu.common.bean

class GenreModel {

    var count = 0
    var id = 0
    var name: String? = null
    var name_en: String? = null
}
