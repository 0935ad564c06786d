/*
 * Callback for an IM group exit: on success it removes the group's conversation, calls
 * onGroupForceExit and posts a refresh event; errors are dropped.
 */
package com.uu.main.fragment

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.utils.custom.RefreshIMEvent
import org.greenrobot.eventbus.EventBus

class ExitGroupCallback(private val groupId: String) : V2TIMCallback {
    override fun onSuccess() {
        ConversationManagerKit.getInstance().deleteConversation(groupId, true)
        GroupChatManagerKit.getInstance().onGroupForceExit()
        // Sticky, so a subscriber that registers later still gets the latest RefreshIMEvent.
        EventBus.getDefault().postSticky(RefreshIMEvent(groupId))
    }

    override fun onError(code: Int, desc: String) {}
}
