/*
 * A Robolectric test in which the second account follows the first: it is still logged in when
 * addOrCancelFocus gets a.id, so the follow runs b → a. The first account then logs back in, opens
 * tab index 3 and waits until the fans row's num_tv reads "1" and is visible.
 */
package com.uu.main.fragment

import android.view.View
import android.widget.TextView
import com.uu.AppHarness
import com.uu.common.base.BaseViewModel
import com.uu.main.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Red dots: a new fan of the user shows as the count on the Message tab's fans row. */
@RunWith(RobolectricTestRunner::class)
class MessageRedDotJobTest {

    @Test
    fun newFanCountShowsOnTheMessageTab() {
        val a = AppHarness.login("13800001201")
        val b = AppHarness.login("13800001202")
        BaseViewModel().addOrCancelFocus(true, a.icon ?: "", a.username ?: "", true, a.id, { throw AssertionError(it) }, {}) {}
        val store = AppHarness.server.store
        // The follow is checked in the shared store under its lock before the screen starts.
        AppHarness.waitFor("follow") { synchronized(store.lock) { store.follows(b.id, a.id) } }

        AppHarness.login("13800001201")
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 3)
        val count = main.findViewById<View>(R.id.fans_msg).findViewById<TextView>(R.id.num_tv)
        AppHarness.waitFor("fans count") { count.text.toString() == "1" && count.visibility == View.VISIBLE }
    }
}
