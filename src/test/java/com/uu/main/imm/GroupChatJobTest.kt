/*
 * A Robolectric test that sets up a band with a leader and a member, then exercises the group
 * screens from the leader's Message tab. The member joins by passing the invite card, decoded with
 * Gson into BandInvite, to ChatViewModel.onConfirmClick rather than tapping the card. openChat
 * finds a conversation by id, opens it and builds the ChatActivity it started. more taps that
 * chat's title-bar right group to reach the next screen. The leader removes the member in the
 * group detail, then opens the C2C chat's profile and its report entry.
 */
package com.uu.main.imm

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tencent.imsdk.v2.IMService
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout
import com.uu.AppHarness
import com.uu.Taps
import com.uu.common.bean.db.BandInvite
import com.uu.common.im.ChatActivity
import com.uu.common.im.ChatViewModel
import com.uu.main.R
import com.uu.main.adapter.GroupDetailAdapter
import com.uu.main.adapter.GroupRemoveAdapter
import com.uu.main.fragment.MessageFragmentNew
import com.uu.main.imm.contact.FriendActivity
import com.uu.main.imm.group.IMGroupDetailActivity
import com.uu.main.imm.group.IMGroupDetailRemoveActivity
import com.uu.main.viewmodel.BandViewModel
import com.uu.main.widget.CommonTitle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A's band has B as a member (B accepted A's invite card). From the Message tab A opens the
 * band's group chat, its "more" opens the group detail listing both; A removes B there and B is out
 * of the IM group. A's chat with B opens, through its "more", B's friend profile.
 */
@RunWith(RobolectricTestRunner::class)
class GroupChatJobTest {

    /**
     * A peer missing from dataSource gives index -1, and the !! below then fails the test.
     */
    private fun openChat(conversations: ConversationListLayout, peer: String): ChatActivity {
        val at = conversations.dataSource.indexOfFirst { it.id == peer }
        // Scrolling first binds the row, since findViewHolderForAdapterPosition returns null for
        // an unbound position.
        conversations.scrollToPosition(at)
        AppHarness.frame()
        Taps.tap(conversations.findViewHolderForAdapterPosition(at)!!.itemView)
        return Robolectric.buildActivity(ChatActivity::class.java, AppHarness.started("ChatActivity")).setup().get()
            .also { AppHarness.idle() }
    }

    /**
     * Taps the right group of the chat's title bar.
     */
    private fun more(chat: ChatActivity) = Taps.tap(chat.findViewById<ChatLayout>(R.id.chat_layout).titleBar.rightGroup)

    @Test
    fun bandLeaderRemovesAMemberInTheGroupDetailAndSeesThePeersProfile() {
        val a = AppHarness.login("13800001303")
        val bid = AppHarness.createBand("群聊乐队")
        val b = AppHarness.login("13800001304")
        AppHarness.login("13800001303")
        var invited = false
        BandViewModel().apply { bandInfo.bandId = bid }.inviteMembers(arrayListOf(b.id), { invited = true }, { throw AssertionError(it) }, {})
        AppHarness.waitFor("invite") { invited }
        AppHarness.login("13800001304")
        // Logged in as b, this reads b's C2C conversation with a, whose last message is taken as
        // the invite card.
        val card = IMService.getInstance().getMessages(b.id.toString(), IMService.conversationID(V2TIMConversation.V2TIM_C2C, a.id.toString())).last()
        var joined = false
        ChatViewModel().onConfirmClick(Gson().fromJson(String(card.customElem.data), BandInvite::class.java), { joined = true }, { throw AssertionError(it) }, {})
        AppHarness.waitFor("joined") { joined }

        AppHarness.login("13800001303")
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 3)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MessageFragmentNew>().single().requireView()
        val conversations = tab.findViewById<ConversationLayout>(R.id.conversation_layout).conversationList
        // Two conversations are expected, the band's group and the C2C chat with b, since both are
        // opened by id below.
        AppHarness.waitFor("both conversations") { (conversations.adapter?.itemCount ?: 0) == 2 }

        more(openChat(conversations, bid.toString()))
        val detail = Robolectric.buildActivity(IMGroupDetailActivity::class.java, AppHarness.started("IMGroupDetailActivity")).setup().get()
        val members = detail.findViewById<RecyclerView>(R.id.recycler)
        AppHarness.waitForRows(members, "group members")
        val listed = (members.adapter as GroupDetailAdapter).data
        // Members are listed a then b, followed by an entry with a null userID, the remove cell at
        // the end.
        assertEquals(listOf(a.id.toString(), b.id.toString(), null), listed.map { it.userID })
        val removeCell = members.findViewHolderForAdapterPosition(listed.size - 1)!!.itemView
        assertEquals(1, Taps.shownTexts(removeCell, "移除").size)
        Taps.tap(removeCell)

        val remove = Robolectric.buildActivity(IMGroupDetailRemoveActivity::class.java, AppHarness.started("IMGroupDetailRemoveActivity")).setup().get()
        val removable = remove.findViewById<RecyclerView>(R.id.recycler)
        AppHarness.waitFor("removable members") { AppHarness.frame(); (removable.adapter?.itemCount ?: 0) > 0 }
        // Only b is offered for removal; the leader is not listed.
        assertEquals(listOf(b.id.toString()), (removable.adapter as GroupRemoveAdapter).data.map { it.info?.userID })
        Taps.tap(removable.findViewHolderForAdapterPosition(0)!!.itemView)
        Taps.tap(remove.findViewById<CommonTitle>(R.id.common_title).findViewById(R.id.right_tv))
        // Selecting b, tapping the title's right_tv and confirming with 确定 sends the removal.
        Taps.tap(Taps.dialogButton("确定"))
        AppHarness.waitFor("removed") { !IMService.getInstance().isMember(bid.toString(), b.id.toString()) }
        // The refreshed list must be exactly a, with no trailing null entry.
        AppHarness.waitFor("detail refreshed") { AppHarness.frame(); (members.adapter as GroupDetailAdapter).data.map { it.userID } == listOf(a.id.toString()) }

        // The conversation list from the first main screen is reused to open the C2C chat with b.
        more(openChat(conversations, b.id.toString()))
        val friend = Robolectric.buildActivity(FriendActivity::class.java, AppHarness.started("FriendActivity")).setup().get()
        AppHarness.waitFor("friend profile") { friend.findViewById<TextView>(R.id.name_tv).text.isNotEmpty() }
        assertEquals(b.username, friend.findViewById<TextView>(R.id.name_tv).text.toString())
        assertFalse(friend.isFinishing)
        // 举报 reads once, with a size, inside the row that opens the report.
        val report = Taps.shownTexts(friend.window.decorView, "举报")
        assertTrue("举报: $report", report.size == 1 && report[0].width > 0 && report[0].height > 0 &&
            Taps.within(report[0], friend.findViewById(R.id.toReportRl)))
        Taps.tap(friend.findViewById(R.id.toReportRl))
        // The report Intent must carry b's id as toUid; getLongExtra gives 0 if it is missing.
        assertEquals(b.id, AppHarness.started("ToReportActivity").getLongExtra("toUid", 0))
    }
}
