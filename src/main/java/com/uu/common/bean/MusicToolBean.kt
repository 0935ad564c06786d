/*
 * Instrument item with brand and first-picture size, built on BaseLikeBean, with no logic of its
 * own.
 */
package com.uu.common.bean

import com.uu.common.base.BaseLikeBean

//乐器
class MusicToolBean : BaseLikeBean() {
    var icon: String? = null
    var model: String? = null
    var name: String? = null
    var tid: Long = 0
    var brand_name: String? = null
    var first_pic_url: String? = null
    var first_pic_height = 0
    var first_pic_width = 0
}
