/*
 * Holds a result code and message, both null until set.
 */
package com.uu.common.bean.main

class ResultModel {
    var code: Int? = null
    var msg: String? = null
}
