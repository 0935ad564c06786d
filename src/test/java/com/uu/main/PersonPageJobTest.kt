package com.uu.main

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.uu.AppHarness
import com.uu.AppHarness.waitFor
import com.uu.Taps.dialogButton
import com.uu.Taps.finger
import com.uu.Taps.next
import com.uu.Taps.sheetRow
import com.uu.Taps.tap
import com.uu.common.im.ChatActivity
import com.uu.main.adapter.WorkPullAdapter
import com.uu.main.fragment.CommunityFragment
import com.uu.main.fragment.NewHisWorkFragment
import com.uu.main.home.FocusOnAdapter
import com.uu.main.home.FocusOnFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From a row's head in the Community tab's Focus feed (works to follow, as he follows no
 * one) the viewer opens the author's page, which lists his work; he follows him there, "chat" opens
 * the chat with him and "report" sends a report the backend stores; a double tap on the Community
 * tab then refreshes the Focus feed to the followed author's work.
 */
@RunWith(RobolectricTestRunner::class)
class PersonPageJobTest {

    private fun all(activity: FragmentActivity): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return activity.supportFragmentManager.fragments.flatMap { walk(it) }
    }

    /** The row of [workId] in [list] once the feed has it. */
    private fun row(list: RecyclerView, workId: Long): BaseViewHolder {
        var row: BaseViewHolder? = null
        waitFor("the work's row") {
            val at = (list.adapter as? FocusOnAdapter)?.data?.indexOfFirst { it.work_id == workId } ?: -1
            if (at >= 0) list.scrollToPosition(at)
            AppHarness.frame()
            row = list.findViewHolderForAdapterPosition(at) as BaseViewHolder?
            row != null
        }
        return row!!
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun authorsPageFromTheFeedListsHisWorkFollowsChatsAndReports() {
        val author = AppHarness.login("13900014101")
        val workId = AppHarness.publish(author, "his riff")
        val viewer = AppHarness.login("13900014102")
        val store = AppHarness.server.store

        val main = AppHarness.startMain()
        all(main).filterIsInstance<CommunityFragment>().single().requireView()
            .findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        AppHarness.idle()
        val feed = all(main).filterIsInstance<FocusOnFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Following no one yet, the Focus tab offers works to follow, his among them.
        row(feed, workId).getView<View>(R.id.head_pv).findViewById<View>(R.id.head_iv).performClick()
        AppHarness.idle()
        val page = next(PersonInfoActivity::class.java).get()
        waitFor("his page") { page.findViewById<TextView>(R.id.nick_tv)?.text?.toString() == author.username }
        waitFor("his work on his page") {
            AppHarness.frame()
            val works = all(page).filterIsInstance<NewHisWorkFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            (works?.adapter as? WorkPullAdapter)?.data?.any { it.work_id == workId } == true
        }
        // Swiped up to his page's end, his works list fills the screen under the tab bar: his row shows, with a height.
        val scroll = page.findViewById<NestedScrollView>(R.id.scrollView)
        scroll.isSmoothScrollingEnabled = false
        scroll.fullScroll(View.FOCUS_DOWN)
        AppHarness.frame()
        val hisRow = all(page).filterIsInstance<NewHisWorkFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue("his work's row on screen", hisRow.height > 0 && hisRow.getGlobalVisibleRect(Rect()))

        page.findViewById<View>(R.id.focus_view).performClick()
        waitFor("the follow on the backend") { synchronized(store.lock) { store.follows(viewer.id, author.id) } }

        tap(page.findViewById(R.id.im_ll))
        val chat = AppHarness.started("ChatActivity")
        val info = chat.getSerializableExtra("chatInfo") as ChatInfo
        assertEquals(author.id.toString() to author.username, info.id to info.chatName)
        Robolectric.buildActivity(ChatActivity::class.java, chat).setup()

        page.findViewById<View>(R.id.more_fl).performClick()
        AppHarness.idle()
        // The ⋯ sheet's options are rows across it at a finger's height.
        for (option in listOf(page.getString(R.string.move_to_black), "取消")) sheetRow(option)
        finger(sheetRow("举报"))
        val reporting = next(ToReportActivity::class.java)
        val report = reporting.get()
        report.findViewById<EditText>(R.id.etReport).setText("盗用作品")
        report.findViewById<EditText>(R.id.etDes).setText("冒充他人")
        tap(report.findViewById(R.id.btnReport))
        waitFor("the report on the backend") { synchronized(store.lock) { store.reports.any { it["toUid"] == author.id } } }
        val stored = synchronized(store.lock) { store.reports.single { it["toUid"] == author.id } }
        assertEquals(listOf(viewer.id, "盗用作品", "冒充他人"), listOf(stored["uid"], stored["reason"], stored["desc"]))
        // The backend stores the report before the app has its answer, which shows the dialog.
        waitFor("the thank-you dialog") { runCatching { dialogButton(report.getString(R.string.known)) }.isSuccess }
        tap(dialogButton(report.getString(R.string.known)))
        reporting.pause().stop().destroy() // off the EventBus, or it answers a later test's upload events

        // Back on the main screen, a double tap on the Community tab refreshes the Focus feed: now his work only.
        AppHarness.clickTab(main, 0)
        AppHarness.clickTab(main, 0)
        waitFor("the followed user's feed") { (feed.adapter as FocusOnAdapter).data.map { it.work_id } == listOf(workId) }
        assertEquals("his riff", row(feed, workId).getView<TextView>(R.id.title_tv).text.toString())
    }
}
