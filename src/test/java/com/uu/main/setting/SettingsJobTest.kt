package com.uu.main.setting

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.uu.AppHarness
import com.uu.AppHarness.idle
import com.uu.AppHarness.waitFor
import com.uu.main.PersonInfoActivity
import com.uu.main.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J20: from the Me tab's settings, feedback reaches the backend; a user blocked from his page shows
 * in the black list of the system settings.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    private fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Taps [view] as a user would, past OnNoDoubleClickListener's 500 ms guard. */
    private fun tap(view: View) {
        Thread.sleep(510)
        view.performClick()
        idle()
    }

    private fun textView(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    /** The button reading [text] in the dialog shown last. */
    private fun dialogButton(text: String): View =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().firstNotNullOf { textView(it.window!!.decorView, text) }

    @Test
    fun feedbackReachesTheBackendAndABlockedUserShowsInTheBlackList() {
        // The user to block; the app blocks only users with an avatar, so he sets one.
        val other = AppHarness.login("13711110011")
        var avatar = false
        EditPersonViewModel().modifyUserInfo("icon", "http://127.0.0.1/cos/uu/head_1.png", { avatar = true }, {}, {})
        waitFor("the avatar") { avatar }

        val me = AppHarness.login("13711110012").id
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 4)
        waitFor("the profile") { main.findViewById<TextView>(R.id.nick_tv)?.text?.isNotEmpty() == true }

        PersonInfoActivity.goPersonInfo(other.id)
        val page = next(PersonInfoActivity::class.java)
        waitFor("his page") { page.findViewById<TextView>(R.id.nick_tv)?.text?.toString() == other.username }
        page.findViewById<View>(R.id.more_fl).performClick()
        idle()
        dialogButton(page.getString(R.string.move_to_black)).performClick()
        idle()
        tap(dialogButton(page.getString(R.string.confirm)))
        waitFor("the block") { synchronized(AppHarness.server.store.lock) { AppHarness.server.store.blocked(me, other.id) } }

        tap(main.findViewById(R.id.more_fl))
        val more = next(MoreSettingActivity::class.java)
        tap(more.findViewById(R.id.sys_setting))
        val sys = next(SysSettingActivity::class.java)
        sys.findViewById<View>(R.id.black_num).performClick()
        idle()
        val list = sys.findViewById<RecyclerView>(R.id.black_rv).adapter as BlackListAdapter
        waitFor("the black list") { list.data.isNotEmpty() }
        assertEquals(listOf(other.id to other.username), list.data.map { it.uid to it.name })

        more.findViewById<View>(R.id.feed_back).performClick()
        idle()
        more.findViewById<EditText>(R.id.feed_back_et).setText("希望能加节拍器 & 调音器")
        more.findViewById<View>(R.id.right_tv).performClick()
        waitFor("the feedback sent") { more.findViewById<View>(R.id.feed_back_et) == null }
        val feedbacks = synchronized(AppHarness.server.store.lock) { AppHarness.server.store.feedbacks.toList() }
        assertEquals(listOf(me to "希望能加节拍器 & 调音器"), feedbacks.map { it["uid"] to it["txt"] })
    }
}
