/*
 * Drives the settings screens end to end under Robolectric against the harness's stub backend,
 * whose store is always read or changed under its lock. Each test logs in through AppHarness with
 * its own phone number and then moves between activities in one of three ways: tapping views,
 * taking the next started activity, or building the activity directly. It then polls until the
 * store or the UI shows the result. The release test changes the shared store's release and puts
 * the saved one back in a finally block.
 */
package com.uu.main.setting

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.uu.AppHarness
import com.uu.AppHarness.idle
import com.uu.AppHarness.waitFor
import com.uu.Taps.dialogButton
import com.uu.Taps.fingerHigh
import com.uu.Taps.next
import com.uu.Taps.onScreen
import com.uu.Taps.tap
import com.uu.Taps.textView
import com.uu.Taps.within
import com.uu.common.dialog.LoadingDialogFragment
import com.uu.common.utils.LoginUtils
import com.uu.main.PersonInfoActivity
import com.uu.main.R
import com.uu.stubs.server.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the Me tab's settings, feedback reaches the backend; a user blocked from his page shows
 * in the black list of the system settings, and an empty one shows 黑名单为空; About's 检查更新 downloads a forced release and starts its install;
 * a confirmed 退出 logs out and takes its loading dialog away.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun feedbackReachesTheBackendAndABlockedUserShowsInTheBlackList() {
        // This user only needs to exist; the second login below is the one the rest of the test
        // acts as.
        val other = AppHarness.login("13711110011") // the user to block

        val me = AppHarness.login("13711110012").id
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 4)
        // Waiting for a non-empty nickname makes sure the Me tab has loaded before the test opens
        // another page.
        waitFor("the profile") { main.findViewById<TextView>(R.id.nick_tv)?.text?.isNotEmpty() == true }

        PersonInfoActivity.goPersonInfo(other.id)
        val page = next(PersonInfoActivity::class.java).get()
        waitFor("his page") { page.findViewById<TextView>(R.id.nick_tv)?.text?.toString() == other.username }
        page.findViewById<View>(R.id.more_fl).performClick()
        idle()
        dialogButton(page.getString(R.string.move_to_black)).performClick()
        idle()
        tap(dialogButton(page.getString(R.string.confirm)))
        // The block reaches the store asynchronously, so this polls it under the store's lock.
        waitFor("the block") { synchronized(AppHarness.server.store.lock) { AppHarness.server.store.blocked(me, other.id) } }

        tap(main.findViewById(R.id.more_fl))
        val more = next(MoreSettingActivity::class.java).get()
        tap(more.findViewById(R.id.sys_setting))
        val sys = next(SysSettingActivity::class.java).get()
        sys.findViewById<View>(R.id.black_num).performClick()
        idle()
        val list = sys.findViewById<RecyclerView>(R.id.black_rv).adapter as BlackListAdapter
        // The adapter fills after a request, so the exact-list check below waits for the first
        // row.
        waitFor("the black list") { list.data.isNotEmpty() }
        assertEquals(listOf(other.id to other.username), list.data.map { it.uid to it.name })
        // 解除 on screen, finger-high, its text readable on its shape (contrast at least 4.5:1).
        val handle = sys.findViewById<RecyclerView>(R.id.black_rv).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.handle_tv)
        // The handle's background has to be a GradientDrawable with a color set, or the cast or
        // the !! fails the test.
        assertTrue("解除 ${handle.text} ${handle.width}x${handle.height}", handle.text.toString() == "解除" && onScreen(handle) && fingerHigh(handle, 48) &&
            ColorUtils.calculateContrast(handle.currentTextColor, (handle.background as GradientDrawable).color!!.defaultColor) >= 4.5)

        more.findViewById<View>(R.id.feed_back).performClick()
        idle()
        more.findViewById<EditText>(R.id.feed_back_et).setText("希望能加节拍器 & 调音器")
        more.findViewById<View>(R.id.right_tv).performClick()
        // Sending removes the feedback editor from the activity, so its absence marks the send as
        // done.
        waitFor("the feedback sent") { more.findViewById<View>(R.id.feed_back_et) == null }
        // The list is copied under the lock so the assertion reads a stable snapshot.
        val feedbacks = synchronized(AppHarness.server.store.lock) { AppHarness.server.store.feedbacks.toList() }
        // Each stored feedback is a map read by its uid and txt keys; exactly one entry is
        // expected.
        assertEquals(listOf(me to "希望能加节拍器 & 调音器"), feedbacks.map { it["uid"] to it["txt"] })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun anEmptyBlackListShowsItsEmptyView() {
        AppHarness.login("13711110013")
        val sys = Robolectric.buildActivity(SysSettingActivity::class.java).setup().get()
        tap(sys.findViewById(R.id.black_num))
        // Each poll runs a frame so layout is done before onScreen measures the empty view.
        waitFor("黑名单为空 on screen") { AppHarness.frame(); textView(sys.findViewById(R.id.black_rv), "黑名单为空")?.let { onScreen(it) } == true }
    }

    @Test
    fun aForcedReleaseDownloadsAndStartsTheInstall() {
        val store = AppHarness.server.store
        // The current release is kept so the finally block can restore it for other tests.
        val current = synchronized(store.lock) { store.release }
        try {
            synchronized(store.lock) {
                // The object key joins the bucket and the release's path, so the download below
                // finds these 8192 bytes.
                store.objects["${store.bucket}/release/uu-9.apk"] = Store.StoredObject(ByteArray(8192), "application/vnd.android.package-archive", 0)
                store.release = Store.Release(9, "1.9", "必须更新", "release/uu-9.apk", 2)
            }
            AppHarness.begin()
            val sys = Robolectric.buildActivity(SysSettingActivity::class.java).setup().get()
            sys.findViewById<View>(R.id.about_us).performClick()
            idle()
            tap(sys.findViewById(R.id.check_update_rl))
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // generateSequence drains started activities until null; any one that is an APK-typed
            // install with a content URI ending in .apk passes.
            waitFor("the install") { generateSequence { app.nextStartedActivity }.any { it.type == "application/vnd.android.package-archive" && it.data!!.scheme == "content" && it.data!!.path!!.endsWith(".apk") } }
            idle()
            val dot = sys.findViewById<View>(R.id.red_point)
            assertTrue(onScreen(dot) && within(dot, sys.findViewById(R.id.check_update_rl)))
            // After the install starts, neither the progress bar nor the progress text may still
            // show.
            assertFalse(onScreen(sys.findViewById(R.id.pb_bar)) || sys.findViewById<View>(R.id.download_progress_tv).isShown)
        } finally {
            synchronized(store.lock) { store.release = current }
        }
    }

    @Test
    fun aConfirmedLogoutLeavesNoLoadingDialog() {
        AppHarness.login("13711110014")
        val sys = Robolectric.buildActivity(SysSettingActivity::class.java).setup().get()
        tap(sys.findViewById(R.id.log_out))
        tap(dialogButton(sys.getString(R.string.logout_confirm)))
        // Polls until LoginUtils reports no logged-in user.
        waitFor("the logout") { !LoginUtils.login() }
        idle()
        // SysSettingFragment sits as a child of one of the activity's fragments; single fails
        // unless exactly one is found.
        val settings = sys.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single { it is SysSettingFragment }
        // The loading dialog would be a child of that fragment, so none may remain there.
        assertTrue(settings.childFragmentManager.fragments.none { it is LoadingDialogFragment })
    }
}
