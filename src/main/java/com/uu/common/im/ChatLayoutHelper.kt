/*
 * Styles the chat screen's title bar and message list, and installs a draw listener that renders
 * custom IM messages. customizeChatLayout applies fixed colors, sizes and bubbles, then hands the
 * nested CustomMessageDraw to the message layout. That listener parses each custom message's
 * payload as a BandInvite and passes it, with the invite click listener, to a
 * CustomInviteController for drawing. The click listener reaches the drawer only by being copied
 * inside customizeChatLayout, so it must be set before that call.
 */
package com.uu.common.im

import com.uu.main.imm.utils.DemoLog
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View

import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.uu.common.R
import com.uu.common.bean.db.BandInvite
import com.uu.common.extension.getAppColor
import com.uu.common.extension.fetchRes

class ChatLayoutHelper {

    companion object {
        private val TAG = ChatLayoutHelper::class.java.simpleName
    }

    /**
     * One drawer per helper, created with its own default CustomInviteController; being a val, the
     * same instance is installed on every layout this helper customizes.
     */
    private val drawListener: CustomMessageDraw? = CustomMessageDraw()

    /**
     * Read only once, inside customizeChatLayout; assigning it afterwards does not reach the
     * installed drawer.
     */
    var inviteListener: IClickInviteListener? = null


    fun customizeChatLayout(layout: ChatLayout) {
        val titleBar = layout.titleBar
        titleBar.setBackgroundColor(getAppColor(R.color.c0D0D0D))
        titleBar.leftGroup.visibility = View.VISIBLE
        titleBar.setLeftIcon(R.drawable.left_arrow)
        titleBar.leftTitle.visibility = View.GONE
        val middleTitle = titleBar.middleTitle
        middleTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        middleTitle.setTextColor(getAppColor(R.color.color_F1F1F1))
        middleTitle.textSize = 15f
        titleBar.rightIcon.visibility = View.VISIBLE
        titleBar.rightTitle.visibility = View.GONE
        titleBar.setRightIcon(R.drawable.more)
        val messageLayout = layout.messageLayout
        messageLayout.background = ColorDrawable(0xFF252525.toInt())
        messageLayout.setAvatar(R.mipmap.default_user)
        messageLayout.setAvatarRadius(50)
        messageLayout.setAvatarSize(intArrayOf(40, 40))
        messageLayout.setNameFontSize(15)
        messageLayout.setNameFontColor(0xFFF1F1F1.toInt())
        messageLayout.setRightBubble(fetchRes(R.drawable.right_dialog))
        messageLayout.setLeftBubble(fetchRes(R.drawable.chat_other_bg))
        messageLayout.setChatContextFontSize(14)
        messageLayout.setRightChatContentFontColor(0xFF333333.toInt())
        messageLayout.setLeftChatContentFontColor(0xFF333333.toInt())
        messageLayout.setChatTimeFontSize(12)
        messageLayout.setChatTimeFontColor(0xFFBFBFBF.toInt())
        messageLayout.setTipsMessageFontColor(0xFFBFBFBF.toInt())

        messageLayout.setOnCustomMessageDrawListener(drawListener)

        // Copies the current reference. If it is null at this point, invite button taps do nothing
        // until customizeChatLayout runs again.
        drawListener?.inviteListener = inviteListener

        val inputLayout = layout.inputLayout
    }


    class CustomMessageDraw(val uiController: CustomInviteController = CustomInviteController()) : IOnCustomMessageDrawListener {

        var inviteListener: IClickInviteListener? = null

        /**
         * Called for each rendered message; it returns without adding a view for anything other
         * than a custom element.
         */
        override fun onDraw(parent: ICustomMessageViewGroup, info: MessageInfo, position: Int) {
            // 只处理自定义消息
            if (info.timMessage.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return

            val data: BandInvite?
            val customElem = info.timMessage.customElem

            // The payload bytes are decoded as a UTF-8 String and parsed as BandInvite JSON.
            // Malformed JSON is logged and yields null, and a null result draws nothing.
            data = try {
                val gson = Gson()
                val jsonData: String = String(customElem.data)
                gson.fromJson(jsonData, BandInvite::class.java)
            } catch (e: Exception) {
                DemoLog.w(TAG, "invalid json: " + String(customElem.data) + " " + e.message)
                null
            }
            data?.let {
                uiController.onDraw(info, parent, it, position, inviteListener)
            }
        }
    }
}
