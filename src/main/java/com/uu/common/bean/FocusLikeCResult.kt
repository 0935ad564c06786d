package com.uu.common.bean

/**
 * success, userNotFound and tokenError come from BaseWrap and all start false.
 */
class FocusLikeCResult(
    var positiveOperate: Boolean, // 是否属于主动操作 true 是主动操作 false 是被动操作
    var position: Int,  // 列表中位置
): BaseWrap()
