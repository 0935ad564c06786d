package com.uu.main.bean

class DeviceInfo {
    /**
     * author_id": "string",//设备id
     * brand_name": "string",//品牌名
     * icon": "string",//logo
     * is_follow": true,//是否关注
     * model": "string",//型号
     * name": "string",//名字
     * source_url_list": [//物品包图片
     * "string"
     * ],
     * story": "string",//文字描述
     * username": "string"//作者昵称
     */

    var author_id: String? = null
    var brand_name: String? = null
    var icon: String? = null
    var is_follow: Boolean = false
    var model: String? = null
    var name: String? = null
    var story: String? = null
    var username: String? = null
    /**
     * Stays null until set, so callers must handle both null and an empty list.
     */
    var source_url_list: List<String>? = null
}
