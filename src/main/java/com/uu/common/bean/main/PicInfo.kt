package com.uu.common.bean.main

/**
 * Server id and COS path of an uploaded picture (a video's cover).
 */
class PicInfo {
    var picId: String? = null
    var picPath: String? = null
}
