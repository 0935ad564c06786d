package com.uu.main.imm

import android.view.View
import android.widget.TextView
import com.tencent.imsdk.v2.IMService
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.uu.AppHarness
import com.uu.Taps
import com.uu.common.im.ChatActivity
import com.uu.main.R
import com.uu.main.fragment.MessageFragmentNew
import com.uu.main.viewmodel.BandViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A writes to B and invites B into A's band (the backend puts the invite card into their
 * chat). B opens the chat from the Message tab's conversation list, replies, and accepts the
 * invite card: B is a member of the band and of its IM group.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {

    @Test
    fun chatFromTheMessageTabIsAnsweredAndItsBandInviteAccepted() {
        val a = AppHarness.login("13800001301")
        val bid = AppHarness.createBand("回声乐队")
        val b = AppHarness.login("13800001302")
        AppHarness.login("13800001301")
        val im = V2TIMManager.getMessageManager()
        im.sendMessage(im.createTextMessage("来我们乐队吗"), b.id.toString(), null, 0, false, null, null)
        var invited = false
        BandViewModel().apply { bandInfo.bandId = bid }.inviteMembers(arrayListOf(b.id), { invited = true }, { throw AssertionError(it) }, {})
        AppHarness.waitFor("invite") { invited }

        AppHarness.login("13800001302")
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 3)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MessageFragmentNew>().single().requireView()
        val conversations = tab.findViewById<ConversationLayout>(R.id.conversation_layout).conversationList
        AppHarness.waitForRows(conversations, "conversations")
        assertEquals(a.id.toString(), conversations.dataSource.single().id)
        Taps.tap(conversations.findViewHolderForAdapterPosition(0)!!.itemView)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, AppHarness.started("ChatActivity")).setup().get()
        val chatLayout = chat.findViewById<ChatLayout>(R.id.chat_layout)

        val messages = chatLayout.messageLayout
        val cardAt = messages.adapter!!.fetchDataSource().indexOfFirst { it.msgType == MessageInfo.MSG_TYPE_CUSTOM } + 1
        assertTrue("no invite card", cardAt > 0)
        fun card(): View {
            AppHarness.frame()
            messages.scrollToPosition(cardAt)
            AppHarness.frame()
            return messages.findViewHolderForAdapterPosition(cardAt)!!.itemView
        }
        AppHarness.waitFor("open invite card") {
            card().findViewById<View>(R.id.confirm_tv).isShown && card().findViewById<View>(R.id.error_msg_tv).visibility == View.GONE
        }
        // The card is inflated with no parent: its text and both buttons still read whole.
        val text = card().findViewById<TextView>(R.id.content_tv)
        assertTrue("invite text squeezed: ${text.width}", text.width >= 150 * text.resources.displayMetrics.density)
        for (id in intArrayOf(R.id.refuse_tv, R.id.confirm_tv)) card().findViewById<TextView>(id).let {
            assertTrue("${it.text} cut: ${it.width}", it.width >= it.paint.measureText(it.text.toString()) + it.totalPaddingLeft + it.totalPaddingRight)
        }
        // Replied to once the card shows its state: ChatFragment places the state check's answer
        // counting from the list's end, so a message sent before it arrives shifts that row.
        chatLayout.inputLayout.inputText.setText("好啊")
        chatLayout.inputLayout.sendButton.performClick()
        AppHarness.idle()
        val theirs = IMService.getInstance().getMessages(a.id.toString(), IMService.conversationID(V2TIMConversation.V2TIM_C2C, b.id.toString()))
        assertEquals("好啊", theirs.last().textElem.text)
        Taps.tap(card().findViewById(R.id.confirm_tv))
        AppHarness.waitFor("answered card") { card().findViewById<TextView>(R.id.error_msg_tv).text.toString() == "已加入乐队" }
        assertFalse("answered card still offers its buttons", card().findViewById<View>(R.id.confirm_tv).isShown)
        val band = AppHarness.server.store.bands[bid]!!
        assertTrue(synchronized(AppHarness.server.store.lock) { band.member(b.id) != null })
        assertTrue(IMService.getInstance().isMember(bid.toString(), b.id.toString()))
    }
}
