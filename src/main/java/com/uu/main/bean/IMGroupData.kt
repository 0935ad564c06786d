/*
 * Mutable holder for an IM group's info result, id, member list, size and flags, starting null,
 * zero or false.
 */
package com.uu.main.bean

import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo

class IMGroupData {
    var showRemove = false
    var builderMe = false
    var info: V2TIMGroupInfoResult? = null
    var size = 0
    var more = false
    var gId: String? = null
    var dataList: List<V2TIMGroupMemberFullInfo>? = null
}
