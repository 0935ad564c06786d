/*
 * Holds the update check response described below. When method and version are missing, both stay
 * 0.
 */
package com.uu.common.bean

//"title":"这里更新的标题，选填","txt":"更新提示信息","file":"更新app的下载地址，apk文件","method":强制更新方式,"version":大于app版本号，app将会下载更新
class AppUpdateEntity {
    var title: String? = null
    var txt: String? = null
    var file: String? = null
    var method: Int = 0
    var version: Int = 0
}
