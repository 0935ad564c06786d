/*
 * Starts MainActivity through AppHarness and drives its bottom bar, a RecyclerView of five items,
 * with AppHarness.clickTab. Pages live in a ViewPager2, and the test finds the shown fragment by
 * the tag "f" plus the current item. Login state is set beforehand with AppHarness.login or
 * LoginUtils.delete. When logged out, the publish item (2) and the me item (4) are checked to
 * start LoginActivity instead of changing the page shown.
 */
package com.uu.main

import com.uu.AppHarness
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.uu.common.utils.LoginUtils
import com.uu.main.fragment.CommunityFragment
import com.uu.main.fragment.MessageFragmentNew
import com.uu.main.fragment.MyFragment2
import com.uu.main.ui.find.fragment.FindFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The splash screen opens the main screen; its bottom bar switches the four pages and guards publishing and the me page. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun startFromSplash(): MainActivity = AppHarness.startMain()

    private fun clickTab(main: MainActivity, position: Int) = AppHarness.clickTab(main, position)

    @Test
    fun fiveTabsEachShowTheirPage() {
        AppHarness.login("13800003333")
        val main = startFromSplash()
        assertEquals(5, main.findViewById<RecyclerView>(R.id.mainRecyclerView).adapter!!.itemCount)
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        // A linked map keeps this order, so the community tab is clicked last, after the pager has
        // moved away from item 0.
        val pages = linkedMapOf(
            1 to FindFragment::class.java,
            3 to MessageFragmentNew::class.java,
            4 to MyFragment2::class.java,
            0 to CommunityFragment::class.java
        )
        for ((tab, page) in pages) {
            clickTab(main, tab)
            // ViewPager2's FragmentStateAdapter tags each page fragment with "f" and its item id,
            // so this finds the page now shown.
            val shown = main.supportFragmentManager.findFragmentByTag("f" + pager.currentItem)
            assertTrue("tab $tab shows ${shown?.javaClass}", page.isInstance(shown))
            // Being resumed shows that the page is the one on screen, not merely created.
            assertTrue(shown!!.isResumed)
        }
    }

    @Test
    fun publishAsksALoggedOutUserToLogIn() {
        LoginUtils.delete()
        val main = startFromSplash()
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        // Recorded before the click so the pager can be checked unchanged afterwards.
        val before = pager.currentItem

        clickTab(main, 2)

        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(next.component!!.className.endsWith("LoginActivity"))
        // The publish slot is not a page: the shown page stays.
        assertEquals(before, pager.currentItem)
        assertFalse(main.isFinishing)
    }

    @Test
    fun meAsksALoggedOutUserToLogInThenShowsThem() {
        LoginUtils.delete()
        val main = startFromSplash()
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)

        clickTab(main, 4)

        // The me item starts LoginActivity for a result, so it is read from the activity's shadow
        // rather than from the application's started activities.
        val login = shadowOf(main).nextStartedActivityForResult
        assertTrue(login.intent.component!!.className.endsWith("LoginActivity"))
        assertEquals(0, pager.currentItem)
        val user = AppHarness.login("13800004444")
        // The login happens first, then the login screen's result is delivered. waitFor polls
        // until the me page shows the logged-in user's nickname.
        shadowOf(main).receiveResult(login.intent, 20001, null)
        AppHarness.waitFor("the me page") {
            main.findViewById<TextView>(R.id.nick_tv).text.toString() == user.username
        }
        assertTrue(main.supportFragmentManager.findFragmentByTag("f" + pager.currentItem) is MyFragment2)
    }
}
