/*
 * Sets up the shared message screen for the "/activity/refer_me" route with message type 1004, the
 * fans empty layout and a localized title.
 */
package com.uu.main.msg

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.utils.AppUtils
import com.uu.main.R

@Route(path = "/activity/refer_me")
class MsgReferMeActivity : MsgBaseActivity() {
    override fun fetchMsgType(): Int {
        return 1004
    }

    override fun fetchEmptyView(): Int {
        return R.layout.layout_empty_fans
    }

    override fun fetchTitle(): String {
        return AppUtils.getLocalStr(R.string.refer_me_title)
    }


}
