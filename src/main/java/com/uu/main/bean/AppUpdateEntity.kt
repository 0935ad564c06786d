package com.uu.main.bean

/**
 * Numbers default to 0 and strings to null until set.
 */
class AppUpdateEntity {

    /**
     * file : 安装包地址
     * method : 0
     * title : string
     * txt : string
     * version : 1
     */

    var file: String? = null
    var method: Int = 0
    var title: String? = null
    var txt: String? = null
    var version: Int = 0
}
