package com.uu.main.imm

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

/**
 * Receives a delete click for a conversation, along with its pos, and a pin click, which by
 * default flips the conversation's pinned (top) state.
 */
interface IDeleteIMCallback {
    fun onDeleteClick(info: ConversationInfo, pos: Int)

    fun onSetTopClick(info: ConversationInfo, pos: Int) {
        ConversationManagerKit.getInstance().setConversationTop(info.id, !info.isTop)
    }
}
