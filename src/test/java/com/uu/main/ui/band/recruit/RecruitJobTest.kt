/*
 * Walks the recruit feature across two users through the real screens. The leader publishes a post
 * in the band manager. A second user reaches the post from the community tab's band square and the
 * band page, and applies. The leader then deletes the post. Each step is checked against the
 * harness server's store, read under its lock, as well as on screen. Users are switched with
 * harness logins, and fresh activities are built after each switch, so the band manager is opened
 * twice through the recruits helper.
 */
package com.uu.main.ui.band.recruit

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.uu.AppHarness
import com.uu.Taps.dialogButton
import com.uu.Taps.finger
import com.uu.Taps.fingerHigh
import com.uu.Taps.next
import com.uu.Taps.shownTexts
import com.uu.Taps.tap
import com.uu.Taps.textView
import com.uu.common.bean.BandSquareSearchItem
import com.uu.main.BandDetailActivity
import com.uu.main.R
import com.uu.main.fragment.BandAskForFragment
import com.uu.main.ui.band.manager.BandManagerActivity
import com.uu.stubs.server.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A band's leader publishes a drummer recruit post in the band manager; another user finds
 * the band on the band square, opens the post on the band's page and applies for the role; the
 * leader deletes the post.
 */
@RunWith(RobolectricTestRunner::class)
class RecruitJobTest {

    /**
     * Waits for more than position items, scrolls there and runs a frame so the holder is bound.
     * Without the frame, the lookup right after scrollToPosition could find no holder.
     */
    private fun RecyclerView.row(position: Int): View {
        AppHarness.waitFor("row $position") { (adapter?.itemCount ?: 0) > position }
        scrollToPosition(position)
        AppHarness.frame()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The band manager of [bid], opened at its recruit list. */
    private fun recruits(bid: Long): BandManagerActivity {
        // Builds a new manager activity on each call from the band id extra. Tapping row 7 shows
        // the recruit list on that same screen.
        val intent = Intent(RuntimeEnvironment.getApplication(), BandManagerActivity::class.java).putExtra("bandId", bid)
        val manager = Robolectric.buildActivity(BandManagerActivity::class.java, intent).setup().get()
        tap(manager.findViewById<RecyclerView>(R.id.bandRecycler).row(7)) // 乐队招募
        return manager
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun leaderPublishesARecruitPostAnotherUserAppliesTheLeaderDeletesIt() {
        AppHarness.startMain()
        AppHarness.login("13800001901")
        val bid = AppHarness.createBand("招募夜行乐队")
        val band = AppHarness.server.store.bands[bid]!!

        // The leader adds a post: role 鼓手, a text, publish.
        var manager = recruits(bid)
        // btnAdd opens the post form inside the manager; its role field must still read the
        // placeholder.
        tap(manager.findViewById(R.id.btnAdd))
        assertNotNull(textView(manager.findViewById(R.id.recruitRole), "选择角色"))
        // Text but no role yet: next sends nothing.
        manager.findViewById<EditText>(R.id.etRecruitContent).setText("周末排练，找一位鼓手")
        // This first next has text but no role and must not publish. The later check for exactly
        // one post relies on that.
        tap(manager.findViewById(R.id.btnNext))
        tap(manager.findViewById(R.id.recruitRole))
        // Row 3 of the role list is the drummer role, which the store later holds as roleId 4.
        tap(manager.findViewById<RecyclerView>(R.id.recyclerRule).row(3)) // 鼓手
        // The confirm is looked up by its text within the header; singleOrNull yields null when
        // there is none or several, which fails the assertion.
        val confirm = shownTexts(manager.findViewById(R.id.header), "确定").singleOrNull()
        assertTrue("the role picker's confirm reads 确定, a finger high", confirm != null && fingerHigh(confirm))
        finger(confirm!!)
        assertEquals("鼓手", manager.findViewById<TextView>(R.id.tvRole).text.toString())
        manager.findViewById<EditText>(R.id.etRecruitContent).setText("周末排练，找一位鼓手")
        tap(manager.findViewById(R.id.btnNext))
        val list = manager.findViewById<RecyclerView>(R.id.recyclerMembersRecruit)
        // Requiring the list to be attached, as well as holding one item, makes sure the screen
        // has switched back to the recruit list before its row is read.
        AppHarness.waitFor("published post") { list.isAttachedToWindow && (list.adapter?.itemCount ?: 0) == 1 }
        assertEquals("招募: 鼓手", list.row(0).findViewById<TextView>(R.id.tvRecruit).text.toString())
        // The stored recruits must be exactly one, with the drummer's roleId 4.
        assertEquals(listOf(4L), synchronized(AppHarness.server.store.lock) { band.recruits.map { it.roleId } })

        // Another user finds the band on the band square, opens its page and the post, applies.
        val b = AppHarness.login("13800001902")
        // A new main activity is started for the second user, so the community tab loads with that
        // user logged in.
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 0)
        // Tab 0 hosts the community fragment tagged f0; its inner tab 2 is the band square.
        val community = main.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        community.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        AppHarness.idle()
        val square = community.findViewById<RecyclerView>(R.id.searchBandRecycler)
        @Suppress("UNCHECKED_CAST")
        val bands = (square.adapter as BaseQuickAdapter<BandSquareSearchItem, *>).data
        AppHarness.waitFor("band on the square") { bands.any { it.bid == bid } }
        tap(square.row(bands.indexOfFirst { it.bid == bid }))
        // next builds the detail activity from the intent the tap started.
        val page = next(BandDetailActivity::class.java).get()
        val grid = page.findViewById<RecyclerView>(R.id.member_rv)
        // In the member grid, position 0 is the leader and position 1 the post. Tapping the post
        // shows the ask-for fragment inside the detail fragment.
        tap(grid.row(1)) // the leader, then the post
        val fragment = page.supportFragmentManager.findFragmentById(R.id.band_detail_fragment)!!
        val ask = fragment.childFragmentManager.findFragmentByTag("fragment_band_ask_for") as BandAskForFragment
        assertNotNull(textView(ask.requireView().findViewById(R.id.bigView), "申请加入"))
        tap(ask.requireView().findViewById(R.id.bigView))
        // The application is matched on band, applicant, kind APPLY and roleId 4, so another
        // invite cannot satisfy the wait.
        AppHarness.waitFor("application") {
            synchronized(AppHarness.server.store.lock) {
                AppHarness.server.store.invites.all.any { it.bandId == bid && it.from == b.id && it.kind == Store.Invite.APPLY && it.roleId == 4L }
            }
        }

        // The leader deletes the post from its edit screen.
        AppHarness.login("13800001901")
        // A fresh manager is built after switching back rather than reusing the first instance.
        manager = recruits(bid)
        val posts = manager.findViewById<RecyclerView>(R.id.recyclerMembersRecruit)
        tap(posts.row(0).findViewById(R.id.edit))
        tap(manager.findViewById(R.id.delete))
        // Deleting asks for confirmation. The wait then polls the store until the band has no
        // recruits.
        tap(dialogButton("删除"))
        AppHarness.waitFor("post deleted") { synchronized(AppHarness.server.store.lock) { band.recruits.isEmpty() } }
    }
}
