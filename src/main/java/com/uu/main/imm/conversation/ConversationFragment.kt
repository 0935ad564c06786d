/*
 * Shows the IM conversation list and wires its interactions: the title bar's left button finishes
 * the host activity, the right button marks unread conversations as read, a tap opens
 * ChatActivity, and a long press opens a delete dialog. The delete dialog gets the tapped
 * conversation and its list position. The fragment implements IDeleteIMCallback, so onDeleteClick
 * removes the conversation at that position from the layout. mConversationLayout is set in
 * initView during onCreateView, and every handler depends on it.
 */
package com.uu.main.imm.conversation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.utils.SPIUtils
import com.uu.common.base.BaseApplication
import com.uu.common.base.BaseFragment
import com.uu.common.extension.vibrator
import com.uu.common.im.ChatActivity
import com.uu.main.R
import com.uu.main.imm.IDeleteIMCallback
import com.uu.main.imm.helper.ConversationLayoutHelper
import com.uu.main.imm.IMDeleteConversationFragment

class ConversationFragment : BaseFragment(), IDeleteIMCallback {

    private var mConversationLayout: ConversationLayout? = null
    private var mBaseView: View? = null

    override fun getLayoutResId(): Int {
        // No layout id is given here because onCreateView below inflates conversation_fragment
        // itself.
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBaseView = inflater.inflate(R.layout.conversation_fragment, container, false)
        // initView needs mBaseView to be assigned first, because it looks up the
        // ConversationLayout inside that view.
        initView()
        return mBaseView
    }


    private fun initView() {

        mConversationLayout = mBaseView?.findViewById<ConversationLayout?>(R.id.conversation_layout)
        // 初始化聊天面板
        mConversationLayout?.initDefault {
            // When initDefault's callback runs, each entry stored in groupIMDismiss is passed to
            // notifyGroupDismissed. SPIUtils' clear() is called only after the loop, so every
            // entry is read before the storage is cleared.
            val iterator = SPIUtils.getInstance(BaseApplication.context).groupIMDismiss.iterator()
            while (iterator.hasNext()) {
                GroupChatManagerKit.getInstance().notifyGroupDismissed(iterator.next())
            }
            SPIUtils.getInstance(BaseApplication.context).clear()
        }
        // 会话列表面板的自定义
        ConversationLayoutHelper.customizeConversation(mConversationLayout)

        // Close the host activity from the title bar's left button
        mConversationLayout?.titleBar?.setOnLeftClickListener {
            val activity = activity
            // Finishing is skipped when the fragment is detached (activity is null) or when the
            // activity is already finishing or destroyed.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
        }

        // Mark every conversation with unread messages as read
        mConversationLayout?.titleBar?.setOnRightClickListener {
            // This reads the TIMManager conversation list. Only conversations with a positive
            // unread count get setReadMessage, and both callback methods are empty, so neither
            // errors nor success are reported.
            for (conversation in TIMManager.getInstance().conversationList) {
                if (conversation.unreadMessageNum > 0L) {
                    conversation.setReadMessage(null, object : TIMCallBack {
                        override fun onError(code: Int, s: String) {
                        }

                        override fun onSuccess() {
                        }
                    })
                }
            }
        }

        //设置会话列表面板点击事件
        mConversationLayout?.conversationList?.setOnItemClickListener { _, _, conversationInfo ->
            startChatActivity(conversationInfo)
        }

        //item长按事件
        mConversationLayout?.conversationList?.setOnItemLongClickListener { _, position, conversationInfo ->
            vibrator()
            // The long press vibrates even when the item has no ConversationInfo, but the delete
            // dialog opens only when one is present.
            if (conversationInfo != null) {
                showIMDelete(conversationInfo, position)
            }
        }
    }

    private fun showIMDelete(conversationInfo: ConversationInfo, position: Int) {
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        val fragment = fm.findFragmentByTag("fragment_im_delete")
        fragment?.let { transaction.remove(it) }
        transaction.addToBackStack(null)

        // The dialog is shown on the child fragment manager under the tag fragment_im_delete, with
        // the conversation and the list position from the long press.
        IMDeleteConversationFragment.newInstance(conversationInfo, position)
            .show(fm, "fragment_im_delete")
    }

    override fun onDeleteClick(info: ConversationInfo, position: Int) {
        // This requires initView to have set the layout; position must be the adapter index handed
        // to showIMDelete.
        mConversationLayout!!.deleteConversation(position, info)
    }

    private fun startChatActivity(conversation: ConversationInfo) {
        // ChatInfo copies the type, id and title from the tapped conversation.
        val chatInfo = ChatInfo()
        // 2 = group chat, 1 = one-to-one chat
        chatInfo.type = if (conversation.isGroup) V2TIMConversation.V2TIM_GROUP else V2TIMConversation.V2TIM_C2C
        chatInfo.id = conversation.id
        chatInfo.chatName = conversation.title

        val intent = Intent(BaseApplication.context, ChatActivity::class.java)
        intent.putExtra("chatInfo", chatInfo)
        // NEW_TASK is added because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApplication.context.startActivity(intent)
    }
}
