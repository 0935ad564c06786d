package com.uu.common.bean.main

/**
 * Upload task of one picture: the local file and the id and COS path the server assigned.
 */
class Pic : UpLoadTask() {
    var filePath: String? = null
    var picId: String? = null
    var picPath: String? = null
}
