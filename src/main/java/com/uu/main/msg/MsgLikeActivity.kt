/*
 * Likes message screen: supplies MsgBaseActivity with its title, the message type code 1002 and
 * the likes empty-state layout.
 */
package com.uu.main.msg

import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.extension.getStrings
import com.uu.main.R

@Route(path = "/activity/msg_like")
class MsgLikeActivity : MsgBaseActivity() {
    override fun fetchTitle(): String {
        return getStrings(R.string.fetch_likes)
    }

    override fun fetchMsgType(): Int {
        return 1002
    }

    override fun fetchEmptyView(): Int {
        return R.layout.layout_empty_like
    }
}
