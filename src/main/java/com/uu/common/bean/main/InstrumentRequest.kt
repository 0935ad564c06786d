/*
 * Request body with an instrument's model, brand and musical ids and names, a story, id and
 * picture lists, and the caller's identity fields.
 */
package com.uu.common.bean.main

class InstrumentRequest {
    var id: Long? = null
    var modelId: Int = 0
    var modelName: String? = null
    var brandId: Int = 0
    var brandName: String? = null
    var musicalId: Int = 0
    var musicalName: String? = null
    //是否是定制 0不是 1是
    var customize = 0
    var story: String? = null
    /**
     * Both lists default to null rather than empty, so code that reads them must handle null.
     */
    var ids: ArrayList<Long>? = null
    var pic: ArrayList<String>? = null

    var userId: String? = null
    var uid: Long? = null
    var sign: String? = null
    var platform: String? = null
    var channel: String? = null
    var icon: String? = null
}
