package com.uu.main.bean

/**
 * A user mentioned in a comment, read from the JSON after the "卍卐" separator (the AtPersonBean
 * written at publish time); startIndex / endIndex locate the name in the shown text.
 */
class Person {
    var name: String = ""
    var id: Long = 0
    var startIndex: Int = 0
    var endIndex: Int = 0
}
