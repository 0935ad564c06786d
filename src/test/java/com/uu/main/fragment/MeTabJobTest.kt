/*
 * Robolectric tests that drive the Me tab of a fresh main screen, with the data set up beforehand
 * through AppHarness logins and the shared backend store. The first two tests publish a work as
 * the user, and the first also has a second account follow them while logged in as that account.
 * Each then logs the user back in before the screen starts, so the tab loads that user's profile.
 * The myWorks helper opens tab index 4 and walks MyFragment2 to its NewMyWorkFragment and list,
 * then waits until the adapter holds the work. The third test feeds raw touch events to the page's
 * NestedScrollView and reads the height of head_bg_iv.
 */
package com.uu.main.fragment

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.uu.AppHarness
import com.uu.Taps
import com.uu.main.R
import com.uu.main.adapter.WorkPullAdapter
import com.uu.main.detail.comment.CommentViewModel
import com.uu.main.me.FansActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Me tab lists the user's own works (with a band too, from the first screen), and its fans entry opens a list that loads the follower. */
@RunWith(RobolectricTestRunner::class)
class MeTabJobTest {

    /** Opens the Me tab on a new main screen and waits until its works list holds [workId] and [ready] is true. */
    private fun myWorks(workId: Long, ready: (Activity) -> Boolean = { true }): Pair<NewMyWorkFragment, RecyclerView> {
        // The main screen opens here, so logins made before this call decide whose works the tab
        // loads.
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 4)
        // Each single() call fails the test unless exactly one MyFragment2 is attached and it
        // holds exactly one NewMyWorkFragment.
        val works = main.supportFragmentManager.fragments.filterIsInstance<MyFragment2>().single()
            .childFragmentManager.fragments.filterIsInstance<NewMyWorkFragment>().single()
        val list = works.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppHarness.waitFor("my work in the Me tab") {
            // The condition advances a frame on each check, so backend data can bind and lay out
            // between checks; ready adds a caller's own condition, such as the band list having
            // children.
            AppHarness.frame()
            (list.adapter as? WorkPullAdapter)?.data?.any { it.work_id == workId } == true && ready(main)
        }
        // The fragment is returned with the list so callers can reach the parent page's views,
        // such as the scroll view and fans_ll.
        return works to list
    }

    @Test
    fun meTabListsMyWorkAndMyFansListLoadsMyFollower() {
        val me = AppHarness.login("13900014001")
        val workId = AppHarness.publish(me, "my first take")
        // From here calls act as the fan, so addOrCancelFocus with me.id records fan → me; both
        // failure callbacks throw AssertionError.
        val fan = AppHarness.login("13900014002")
        CommentViewModel().addOrCancelFocus(true, me.icon.orEmpty(), me.username.orEmpty(), true, me.id,
            { throw AssertionError(it) }, { throw AssertionError("token") }) {}
        val store = AppHarness.server.store
        // The store is shared with the stub server, so it is read under store.lock.
        AppHarness.waitFor("the follow") { synchronized(store.lock) { store.follows(fan.id, me.id) } }

        // The session switches back to me before myWorks starts the main screen.
        AppHarness.login("13900014001")
        val (works, list) = myWorks(workId)
        assertNotNull(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.cover_iv))
        // Swiped up to the page's end, the works list fills the screen under the tab bar: the row shows, with a height.
        val page = works.parentFragment!!.requireView().findViewById<NestedScrollView>(R.id.scrollView)
        // With smooth scrolling off, fullScroll jumps at once, so the single frame that follows
        // lands the page at its bottom.
        page.isSmoothScrollingEnabled = false
        page.fullScroll(View.FOCUS_DOWN)
        AppHarness.frame()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // getGlobalVisibleRect returns true only if some part of the row is visible, and height >
        // 0 rules out a row collapsed to nothing.
        assertTrue("my work's row on screen", row.height > 0 && row.getGlobalVisibleRect(Rect()))

        works.parentFragment!!.requireView().findViewById<View>(R.id.fans_ll).performClick()
        // The test builds FansActivity itself from the Intent that AppHarness.started returns for
        // it.
        val fans = Robolectric.buildActivity(FansActivity::class.java, AppHarness.started("FansActivity")).setup().get()
        AppHarness.waitFor("my follower") {
            AppHarness.frame()
            fans.mAdapter.data.any { it.uid == fan.id }
        }
        // Only the one follower exists, so the list must hold exactly one row.
        assertEquals(1, fans.mAdapter.data.size)

        // My fan's row offers 关注 in its follow control, with a size; a tap follows him back and the row reads 已关注.
        val fansList = fans.findViewById<RecyclerView>(R.id.recyclerView)
        AppHarness.waitForRows(fansList, "my follower's row")
        val control = fansList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rv_focus_view)
        val follow = Taps.shownTexts(control, "关注")
        assertTrue("关注: $follow", follow.size == 1 && follow[0].width > 0 && follow[0].height > 0)
        // Still logged in as me, so the tap records me → fan, which is what the wait below checks
        // in the store.
        Taps.tap(control)
        AppHarness.waitFor("following my fan") { synchronized(store.lock) { store.follows(me.id, fan.id) } }
        AppHarness.waitFor("已关注 on my fan's row") {
            AppHarness.frame()
            val row = fansList.findViewHolderForAdapterPosition(0)!!.itemView
            // The row passes only once the followed label shows once and the follow label no
            // longer shows.
            Taps.shownTexts(row, "已关注").size == 1 && Taps.shownTexts(row, "关注").isEmpty()
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun withABandMyWorksListStartsOnTheFirstScreen() {
        val me = AppHarness.login("13900014003")
        val workId = AppHarness.publish(me, "take with my band")
        AppHarness.createBand("晨光乐队")
        // The band list must have laid out children first, or the row's position would be measured
        // before the band pushes it down.
        val (_, list) = myWorks(workId) { it.findViewById<View>(R.id.bank_view).findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // getLocationOnScreen fills [x, y], so at[1] is the row's top, which must lie above the
        // screen height.
        val at = IntArray(2).also { row.getLocationOnScreen(it) }
        assertTrue("my work's row on the first screen (top ${at[1]})",
            row.height > 0 && at[1] < row.resources.displayMetrics.heightPixels && row.getGlobalVisibleRect(Rect()))
    }

    @Test
    fun pulledHeaderSpringsBackFromItsHeightOnReleaseAndOnCancel() {
        AppHarness.login("13900014004")
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 4)
        val page = main.supportFragmentManager.fragments.filterIsInstance<MyFragment2>().single().requireView()
        val scroll = page.findViewById<NestedScrollView>(R.id.scrollView)
        val head = page.findViewById<View>(R.id.head_bg_iv)
        AppHarness.frame()
        // The header's laid-out height before any touch, used as the resting size to return to.
        val base = head.height
        fun pull(end: Int): Int {
            // DOWN at y 20, a MOVE at 20, then a MOVE at 120 drags 100px down, with a frame after
            // each event so the scroll view reacts.
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_MOVE to 120f)) {
                scroll.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, y, 0))
                AppHarness.frame()
            }
            val pulled = head.height
            // The pulled height is read before this closing event, which is UP or CANCEL at the
            // last y, 120.
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), end, 10f, 120f, 0))
            return pulled
        }
        // Released, the header starts back from the height it was pulled to, and ends at its own.
        val pulled = pull(MotionEvent.ACTION_UP)
        assertTrue("pulled $pulled over $base", pulled > base)
        // Right after release and before any frame, layoutParams.height still equals the pulled
        // height within 1px, so the spring-back starts from there.
        assertEquals(pulled.toFloat(), head.layoutParams.height.toFloat(), 1f)
        AppHarness.frame()
        // After one frame the header is back at its own height.
        assertEquals(base, head.layoutParams.height)
        // A drag taken over by a parent (cancelled) springs back too.
        pull(MotionEvent.ACTION_CANCEL)
        AppHarness.frame()
        // A cancelled drag must end at the same base height as a released one.
        assertEquals(base, head.layoutParams.height)
    }
}
