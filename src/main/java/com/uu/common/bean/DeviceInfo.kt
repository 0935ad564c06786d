/*
 * Device details covering the author, the model, the brand, a source URL list and a follow flag.
 */
package com.uu.common.bean

import java.util.List

class DeviceInfo{
    var author_id:String?=null                  // 作者id
    var model:String?=null                      // 模型 型号
    var story:String?=null                      // 故事
    /**
     * This is java.util.List, the Java interface rather than Kotlin's read-only List; it stays
     * null until set.
     */
    var source_url_list:List<String>? = null    // 列表
    var brand_name:String?=null                 // 品牌名
    var username:String?=null                   // 用户名
    var icon:String?=null                       // 设备图标
    var name:String?=null                       // 名字
    var is_follow:Boolean = false               // 是否关注
}
