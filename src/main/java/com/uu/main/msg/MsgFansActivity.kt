/*
 * Fans message screen: supplies MsgBaseActivity with its title, the message type code 1001 and the
 * fans empty-state layout.
 */
package com.uu.main.msg

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.extension.getStrings
import com.uu.main.R

@Route(path = "/activity/msg_fans")
class MsgFansActivity : MsgBaseActivity() {
    override fun fetchTitle(): String {
        return getStrings(R.string.new_add_fans)
    }

    override fun fetchMsgType(): Int {
        return 1001
    }

    override fun fetchEmptyView(): Int {
        return R.layout.layout_empty_fans
    }
}
