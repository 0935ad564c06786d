/*
 * Holds one group's info result, a list of member records and two paging flags.
 */
package com.uu.main.imm.group

import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo

class GroupDetailBean {
    var info : V2TIMGroupInfoResult? = null
    var dataList : List<V2TIMGroupMemberFullInfo>? = null
    var more = false
    var noMoreData = false
}
