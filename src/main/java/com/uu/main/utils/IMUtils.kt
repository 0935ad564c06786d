/*
 * Tencent IM helpers for groups. A custom "group created" tip message is built as JSON, wrapped as
 * a group custom message and sent through sendTipsMessage to the group ID. dismissGroup clears the
 * local conversation and triggers the chat kit's forced group exit. modifyGroupInfo fills only the
 * V2TIMGroupInfo field chosen by its type code before submitting it.
 */
package com.uu.main.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants
import com.uu.common.utils.LoginUtils

object IMUtils {

    // 动态更改群组信息: 1->修改群昵称、2->修改群公告、3->修改加群方式、4->修改群头像
    private fun modifyGroupInfo(gId: String, value: Any, type: Int) {
        // Only the group ID and the one field chosen by type are set. value must be an Int for
        // type 3 and a String for type 4, or the cast throws. Unknown types send the info with
        // just the ID.
        val v2TIMGroupInfo = V2TIMGroupInfo().apply {
            groupID = gId
            when (type) {
                1 -> groupName = value.toString()
                2 -> notification = value.toString()
                3 -> groupAddOpt = value as Int
                4 -> faceUrl = value as String
                else -> {
                }
            }
        }
        // Success and error are both ignored, so callers get no result.
        V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String) {
            }
        })
    }

    private fun sendTipsMessage(
        groupID: String,
        message: V2TIMMessage,
        callBack: IUIKitCallBack?
    ) {
        // Sent to the group only (receiver null), at default priority and not limited to online
        // users. Both success and errors are passed to callBack.
        V2TIMManager.getMessageManager().sendMessage(
            message,
            null,
            groupID,
            V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                    callBack?.onSuccess(v2TIMMessage)
                }

                override fun onError(code: Int, desc: String) {
                    callBack?.onError("IMUtils", code, desc)
                }

                override fun onProgress(progress: Int) {

                }
            })
    }

    /**
     * 解散群
     */
    fun dismissGroup(bid: Long) {
        // The group ID is used as the conversation ID in its decimal text form, e.g. 1024 becomes
        // "1024".
        ConversationManagerKit.getInstance().deleteConversation(bid.toString(), true)
        GroupChatManagerKit.getInstance().onGroupForceExit()
    }

    /**
     * 修改群信息
     */
    fun modifyIMHeader(bid: Long, coverPath: String?) {
        if (TextUtils.isEmpty(coverPath)) {
            return
        }
    }

    /**
     * 修改群信息
     */
    fun modifyIMName(bid: Long, name: String?) {
        if (TextUtils.isEmpty(name)) {
            return
        }
    }

    /**
     * 创建群后 主动进入聊天室 发送创建群消息
     */
    fun sendCreateGroupTips(groupId: String) {
        val messageCustom = MessageCustom()
        messageCustom.version = TUIKitConstants.version
        messageCustom.businessID = "group_create"
        val name = LoginUtils.name
        // The operator falls back to the SDK's logged-in user ID only when the stored name is
        // null; an empty name is still used.
        messageCustom.opUser = if (name == null) {
            V2TIMManager.getInstance().loginUser
        } else {
            name
        }
        messageCustom.content = "创建群组"
        val createTips = MessageInfoUtil.buildGroupCustomMessage(Gson().toJson(messageCustom))
        // Blocks the calling thread for 200 ms before sending. An interrupt only prints the trace,
        // and the message is still sent.
        try {
            Thread.sleep(200)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        sendTipsMessage(
            groupId,
            createTips,
            object : IUIKitCallBack {
                override fun onSuccess(data: Any) {
                }

                override fun onError(module: String, errCode: Int, errMsg: String) {
                }
            })
    }
}
