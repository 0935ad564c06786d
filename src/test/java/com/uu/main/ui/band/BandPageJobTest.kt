package com.uu.main.ui.band

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.v2.IMService
import com.uu.AppHarness
import com.uu.Taps.dialogButton
import com.uu.Taps.finger
import com.uu.Taps.fingerHigh
import com.uu.Taps.next
import com.uu.Taps.onScreen
import com.uu.Taps.shownTexts
import com.uu.Taps.tap
import com.uu.Taps.textView
import com.uu.common.widget.LoadingViews
import com.uu.main.BandDetailActivity
import com.uu.main.R
import com.uu.main.adapter.WorkPullAdapter
import com.uu.main.fragment.MyFragment2
import com.uu.main.setting.MyBandActivity
import com.uu.main.setting.MyBandListAdapter
import com.uu.main.ui.band.manager.BandManagerActivity
import com.uu.main.viewmodel.BandViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The leader hands the band to a member and starts a second band; from the Me tab's 更多,
 * his bands list shows both, and the first opens the band page: the band's name, members and works
 * from the backend; its more sheet's 退出乐队, confirmed, takes him out of the band and its IM
 * group. The new leader, from the page's manager entry, disbands the band: it is gone from the
 * backend and its page closes. A band row first laid out while sorting opens its page once sorting ends.
 */
@RunWith(RobolectricTestRunner::class)
class BandPageJobTest {

    /** The Me tab's band cards. */
    private fun myBands(): View {
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 4)
        val me = main.supportFragmentManager.fragments.filterIsInstance<MyFragment2>().single()
        val view = me.requireView().findViewById<View>(R.id.bank_view)
        AppHarness.waitForRows(view.findViewById(R.id.recyclerView), "my band")
        return view
    }

    /** Me tab -> my band's cover -> the band page. */
    private fun openMyBand(): BandDetailActivity {
        val bands = myBands().findViewById<RecyclerView>(R.id.recyclerView)
        tap(bands.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.bigHeadIv))
        return next(BandDetailActivity::class.java).get()
    }

    @Test
    fun bandPageFromTheMeTabMemberQuitsLeaderDisbands() {
        val a = AppHarness.login("13800001811")
        val bid = AppHarness.createBand("灯塔乐队")
        val work = AppHarness.publish(a, "排练现场", band = bid)

        // A visitor (not a member) reads 关注 on the follow control of the band as made; a tap follows, and it then reads 已关注. No 发布作品 for him.
        val store = AppHarness.server.store
        val c = AppHarness.login("13800001813")
        BandDetailActivity.goBandDetail(bid)
        val visit = next(BandDetailActivity::class.java).get()
        AppHarness.waitFor("the visited page") { visit.findViewById<TextView>(R.id.nick_tv).text.toString() == "灯塔乐队" }
        val focus = visit.findViewById<View>(R.id.focus_view)
        fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        fun reads(word: String, control: Int) = shownTexts(focus, word).singleOrNull()?.let { it.width > 0 && it.height > 0 && box(focus.findViewById(control)).contains(box(it)) } == true
        AppHarness.frame()
        assertTrue(reads("关注", R.id.focus_big_iv))
        assertEquals(1, shownTexts(visit.window.decorView, "关注").size)
        assertTrue(shownTexts(visit.window.decorView, "发布作品").isEmpty())
        tap(focus.findViewById(R.id.focus_big_iv))
        AppHarness.waitFor("the follow") { AppHarness.frame(); reads("已关注", R.id.focus_little_iv) && shownTexts(focus, "关注").isEmpty() }
        AppHarness.waitFor("the follow kept") { synchronized(store.lock) { store.follows(c.id, bid) } }

        val b = AppHarness.login("13800001812")
        AppHarness.askToJoin(bid)
        AppHarness.login("13800001811")
        val application = synchronized(store.lock) { store.invites.all.single { it.bandId == bid && it.from == b.id }.id }
        var agreed = false
        BandViewModel().apply { bandInfo.bandId = bid }.doApplyManager(application, 1, { agreed = true }, { throw AssertionError(it) }, {})
        AppHarness.waitFor("agreement") { agreed }
        var handed = false
        BandViewModel().apply { bandInfo.bandId = bid }.changeManager(b.id, { handed = true }, { throw AssertionError(it) }, {})
        AppHarness.waitFor("the transfer") { handed }
        AppHarness.createBand("潮汐乐队")

        val cards = myBands()
        val card = cards.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("2名成员", card.findViewById<TextView>(R.id.member_num_tv).text.toString())
        tap(cards.findViewById(R.id.moreBandTv))
        val mine = next(MyBandActivity::class.java).get()
        val list = mine.findViewById<RecyclerView>(R.id.recyclerView)
        AppHarness.waitFor("my bands") { (list.adapter as MyBandListAdapter?)?.data?.map { it.name } == listOf("灯塔乐队", "潮汐乐队") }
        AppHarness.frame()
        // 我的乐队 shows 排序 and no 确定 until a finger on 排序 starts sorting; then 确定 is shown in its place.
        val title = mine.findViewById<View>(R.id.bandTitle)
        assertTrue(shownTexts(title, "确定").isEmpty())
        finger(shownTexts(title, "排序").single())
        AppHarness.frame()
        assertTrue(shownTexts(title, "确定").singleOrNull()?.let { onScreen(it) && fingerHigh(it) } == true && shownTexts(title, "排序").isEmpty())
        val bar = listOf(R.id.back_fl, R.id.title_tv, R.id.right_confirm).map { title.findViewById<View>(it) }
        assertTrue("the title is one row", bar.all { it.top < bar[0].bottom && bar[0].top < it.bottom })
        // While sorting, a tap on a row opens no band; after 确定 it does.
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertNull(shadowOf(mine).nextStartedActivity)
        tap(shownTexts(title, "确定").single())
        AppHarness.waitFor("sorting ended") { !mine.findViewById<LoadingViews>(R.id.loadingViews).isShowLoading() }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val page = next(BandDetailActivity::class.java).get()
        val works = page.findViewById<RecyclerView>(R.id.workRv)
        // The band's data and its works come in two answers.
        AppHarness.waitFor("the band's page") {
            (works.adapter as WorkPullAdapter).data.any { it.work_id == work } && page.findViewById<TextView>(R.id.nick_tv).text.toString() == "灯塔乐队"
        }
        // Below the band's header, its first work can be brought on screen.
        AppHarness.frame()
        val row = works.findViewHolderForAdapterPosition(0)?.itemView
        row?.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
        AppHarness.frame()
        assertTrue("the band's first work on screen", row != null && row.height > 0 && row.getGlobalVisibleRect(Rect()))
        assertEquals("2名成员", page.findViewById<TextView>(R.id.band_num_tv).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.publish_fl).visibility)

        tap(page.findViewById(R.id.more_fl))
        tap(dialogButton("退出乐队"))
        tap(dialogButton("确定"))
        val band = store.bands[bid]!!
        AppHarness.waitFor("the member gone") { synchronized(store.lock) { band.member(a.id) == null } }
        AppHarness.waitFor("the group left") { !IMService.getInstance().isMember(bid.toString(), a.id.toString()) }
        AppHarness.waitFor("the page refreshed") { page.findViewById<View>(R.id.publish_fl).visibility == View.GONE }

        AppHarness.login("13800001812")
        val leaderPage = openMyBand()
        AppHarness.waitFor("the manager entry") { leaderPage.findViewById<View>(R.id.setting_fl).visibility == View.VISIBLE }
        assertNotNull(textView(leaderPage.findViewById(R.id.setting_fl), "管理"))
        tap(leaderPage.findViewById(R.id.setting_fl))
        val manager = next(BandManagerActivity::class.java).get()
        val rows = manager.findViewById<RecyclerView>(R.id.bandRecycler)
        AppHarness.waitFor("band manager") { (rows.adapter?.itemCount ?: 0) > 12 }
        rows.scrollToPosition(12)
        AppHarness.frame()
        tap(rows.findViewHolderForAdapterPosition(12)!!.itemView)
        tap(dialogButton("确定"))
        AppHarness.waitFor("the band disbanded") { synchronized(store.lock) { store.bands[bid] == null } }
        AppHarness.waitFor("the band page closed") { leaderPage.isFinishing }
    }

    @Test
    fun aRowLaidOutWhileSortingOpensItsBandAfterSorting() {
        val me = AppHarness.login("13800001814")
        (1..9).forEach { AppHarness.createBand("排序乐队$it") }
        val mine = Robolectric.buildActivity(MyBandActivity::class.java, Intent().putExtra("key_user_id", me.id)).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.recyclerView)
        AppHarness.waitFor("my bands") { (list.adapter as MyBandListAdapter?)?.data?.size == 9 }
        AppHarness.frame()
        assertNull("the last row is below the screen", list.findViewHolderForAdapterPosition(8))
        val title = mine.findViewById<View>(R.id.bandTitle)
        finger(shownTexts(title, "排序").single())
        list.scrollToPosition(8)
        AppHarness.frame()
        tap(shownTexts(title, "确定").single())
        AppHarness.waitFor("sorting ended") { !mine.findViewById<LoadingViews>(R.id.loadingViews).isShowLoading() }
        val last = (list.adapter as MyBandListAdapter).data[8].name
        tap(list.findViewHolderForAdapterPosition(8)!!.itemView)
        val page = next(BandDetailActivity::class.java).get()
        AppHarness.waitFor("the band's page") { page.findViewById<TextView>(R.id.nick_tv).text.toString() == last }
    }
}
