package com.uu.common.bean

import com.uu.common.base.BaseLikeBean

// 相关度达人 粉丝表实体 uuImg App关注弹窗用到
class RelateFansBean : BaseLikeBean() {
    var uid: Long = 0//达人用户ID
    var author_name: String? = null//达人用户名称
    var author_head_url: String? = null//达人头像url
    var fansnum: Int = 0//粉丝数
    var selected: Boolean = false//是否选中关注 默认为false

    /**
     * This leaves out selected, so entries that differ only in selection print the same.
     */
    override fun toString(): String {
        return "RelateFansBean(uid=$uid, name=$author_name, headUrl=$author_head_url, fansnum=$fansnum)"
    }
}
