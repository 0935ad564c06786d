/*
 * Pairs a group member's full info with a select flag, initially false.
 */
package com.uu.main.bean

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo

class IMRemoveBean {
    var select = false
    var info: V2TIMGroupMemberFullInfo? = null
}
