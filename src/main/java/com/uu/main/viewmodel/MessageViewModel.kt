package com.uu.main.viewmodel

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.uu.common.api.HomeApi
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.HasMessageBean
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools

/**
 * Message tab: the new-message flags of the likes / fans / comments / system rows and the IM
 * unread count.
 */
class MessageViewModel : BaseViewModel() {

    interface IUnReadCallback {
        fun onUnReadInit(num: Int)
    }

    /** Reports the logged-in user's total IM unread count once. */
    fun fetchUnReadMsg(callback: IUnReadCallback) {
        callback.onUnReadInit(ConversationManagerKit.getInstance().totalUnread)
    }

    fun fetchData(
        success: (List<HasMessageBean>) -> Unit,
        fail: (String?) -> Unit,
        tokenError: () -> Unit
    ) {
        doContentHttp({
            val uid = LoginUtils.uid
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java)
                .doGetNewMsg(uid.toString(), Tools.signSecond(uid, LoginUtils.contentToken))
        }, {
            success(it.data ?: emptyList())
        }, fail, tokenError)
    }
}
