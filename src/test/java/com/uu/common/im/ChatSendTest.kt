/*
 * Drives the chat UI kit end to end under Robolectric. A user is logged into IM through
 * LoginIMModel, then a ChatActivity for a one-to-one chat is built, and a text is typed and sent.
 * The conversation list and a second login then check where the message lands. SDK callbacks are
 * flushed by idling the main looper after each step, so every assertion reads state only after
 * idle() has run. The second test builds a user signature from the application metadata and checks
 * that it logs in only the user it was made for.
 */
package com.uu.common.im

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.uu.common.bean.db.LoginModel
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.imm.conversation.IMConversationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A logged-in user opens a chat with another user and sends a text; it shows in the chat and
 * in the conversation list, and the other user finds it unread.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSendTest {

    /**
     * Runs every task queued on the main looper, since the IM callbacks and view updates in these
     * tests complete only once it has run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Logs in synchronously. Returns 0 on success or the SDK's error code on failure, and -1 if
     * neither callback ran during the idle.
     */
    private fun imLogin(user: String, sig: String): Int {
        var result = -1
        TUIKit.login(user, sig, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                result = 0
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                result = errCode
            }
        })
        idle()
        return result
    }

    @Test
    fun sentTextShowsInChatAndListAndIsUnreadForThePeer() {
        // Starts from a logged-out IM state so that a session left by an earlier test does not
        // carry over.
        TUIKit.logout(null)
        val me = 20001L
        val peer = "20002"
        LoginUtils.update(LoginModel().apply {
            id = me
            username = "Alice"
            userSig = "sig-$me"
        })
        var imReady = false
        // loadingIMMessage runs after LoginUtils.update has stored the user above. The flag turns
        // true only if its callback ran during the following idle().
        LoginIMModel.loadingIMMessage { imReady = true }
        idle()
        assertTrue(imReady)

        val chatInfo = ChatInfo().apply {
            type = V2TIMConversation.V2TIM_C2C
            id = peer
            chatName = "Bob"
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chatInfo", chatInfo)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        idle()
        val chatLayout = chat.findViewById<ChatLayout>(R.id.chat_layout)
        chatLayout.inputLayout.inputText.setText("你好")
        chatLayout.inputLayout.sendButton.performClick()
        idle()
        // fetchDataSource gives the list the adapter shows. The sent text must be the only item's
        // extra, marked as the sender's own.
        val shown = chatLayout.messageLayout.adapter!!.fetchDataSource()
        assertEquals(listOf("你好"), shown.map { it.extra })
        assertTrue(shown[0].isSelf)

        val conversations = Robolectric.buildActivity(IMConversationActivity::class.java).setup().get()
        idle()
        val row = conversations.findViewById<ConversationLayout>(R.id.conversation_layout)
            .conversationList.dataSource.single()
        assertEquals(peer, row.id)
        assertEquals("你好", row.lastMessageText)
        // The sender's own message leaves his row with no unread count.
        assertEquals(0, row.unRead)

        // The other user logs in on this device and finds the text unread.
        TUIKit.logout(null)
        // The same device logs out and logs in as the peer. His conversation is keyed by the
        // sender's id as a string and holds one unread message.
        assertEquals(0, imLogin(peer, "sig-$peer"))
        val theirs = ConversationManagerKit.getInstance().loadConversations().single()
        assertEquals(me.toString(), theirs.id)
        assertEquals(1, theirs.unRead)
    }

    @Test
    fun signatureMadeFromTheSecretSettingLogsInOnlyItsUser() {
        TUIKit.logout(null)
        val app = RuntimeEnvironment.getApplication()
        assertEquals("", GenerateTestUserSig.genTestUserSig("20003"))

        // Robolectric's package shadow puts the secret into the app's metadata before the next
        // genTestUserSig call.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData = Bundle().apply { putString("IM_SECRET_KEY", "test-secret") }
        val sig = GenerateTestUserSig.genTestUserSig("20003")
        // The signature is bound to the id it was made for: another id gets the error code back,
        // and the matching id gets 0.
        assertEquals(70003, imLogin("20004", sig))
        assertEquals(0, imLogin("20003", sig))
    }
}
