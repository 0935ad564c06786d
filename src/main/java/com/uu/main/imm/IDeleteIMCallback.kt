package com.uu.main.imm

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

/**
 * Receives a delete click for a conversation, along with its pos.
 */
interface IDeleteIMCallback {
    fun onDeleteClick(info: ConversationInfo, pos: Int)
}
