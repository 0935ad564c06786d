package com.uu.common.im

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.utils.custom.CustomUtils

/**
 * Posts the notification of a received chat message. There is one such notification at a time
 * (tag NOTIFICATION_CHANNEL_COMMON, id NOTIFICATION_ID), so a newer message replaces it; tapping
 * it opens the chat the message belongs to.
 */
class MessageNotification private constructor() {

    companion object {
        /** The channel id, also the notification's tag. */
        const val NOTIFICATION_CHANNEL_COMMON = "im_message"
        const val NOTIFICATION_ID = 920

        private val sharedInstance by lazy { MessageNotification() }

        @JvmStatic
        fun getInstance(): MessageNotification = sharedInstance
    }

    fun notify(msg: V2TIMMessage) {
        val context = TUIKit.getAppContext() ?: return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(NOTIFICATION_CHANNEL_COMMON, "消息", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val isGroup = msg.groupID != null
        val peer = if (isGroup) msg.groupID else msg.sender
        // The conversation's title is the group name or the sender's nickname.
        val title = ConversationManagerKit.getInstance().loadConversations()
            .firstOrNull { it.isGroup == isGroup && it.id == peer }?.title
            ?: MessageInfoUtil.displayName(msg.sender)
        val text = when (msg.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> msg.textElem.text
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> CustomUtils.fetchCustomMsgExtra(msg) ?: "[自定义消息]"
            else -> MessageInfoUtil.convertTIMMessage(msg).extra
        }
        val chatInfo = ChatInfo()
        chatInfo.type = if (isGroup) V2TIMConversation.V2TIM_GROUP else V2TIMConversation.V2TIM_C2C
        chatInfo.id = peer
        chatInfo.chatName = title
        // The chat screen is named, not referenced, so this helper does not depend on the screens.
        val intent = Intent().setClassName(context, "com.uu.common.im.ChatActivity")
        intent.putExtra("chatInfo", chatInfo)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_action_chat
        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_COMMON)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(NOTIFICATION_CHANNEL_COMMON, NOTIFICATION_ID, notification)
    }
}
