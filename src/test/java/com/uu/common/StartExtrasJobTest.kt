/*
 * Each test starts the app the way a link, a push or a plain launch would, against the shared stub
 * backend, and checks the screens that follow. startWith runs the splash with the given intent and
 * brings up the MainActivity it starts. Later screens are found with Taps.next and
 * AppHarness.started, which drain the started activities in order. Store fields read or changed by
 * a test are used under store.lock, and a release a test replaces is put back in finally, because
 * the backend outlives each test.
 */
package com.uu.common

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.umeng.message.entity.UMessage
import com.uu.AppHarness
import com.uu.Taps
import com.uu.common.base.BaseApplication
import com.uu.common.base.IUmengNotificationClickHandler
import com.uu.common.utils.SPUtil
import com.uu.main.MainActivity
import com.uu.main.R
import com.uu.main.UserAgreementActivity
import com.uu.main.detail.PicDetailActivity2
import com.uu.main.detail.PicDetailFragment
import com.uu.stubs.server.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * What the start hands on and loads. A link's work id and a push's user id reach the main
 * screen, which opens the work (its comment box offers the backend's fast-reply phrases, fetched
 * at start) and the person; a newer release is offered or forced; the consent dialog's
 * links open the agreement and privacy pages.
 */
@RunWith(RobolectricTestRunner::class)
class StartExtrasJobTest {

    /**
     * Consent is stored first, so the splash goes straight on and passes the intent's data and
     * extras to the main screen.
     */
    private fun startWith(intent: Intent?): MainActivity {
        AppHarness.begin()
        SPUtil.INSTANCE.agreement = true
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        return Taps.next(MainActivity::class.java).get().also { AppHarness.idle() }
    }

    @Test
    fun linkOpensTheWorkWithFastRepliesAndPushOpensThePerson() {
        // A phone number of its own, so this test's user and works do not mix with those of other
        // tests on the shared backend.
        val user = AppHarness.login("13800001301")
        val workId = AppHarness.publish(user, "linked")
        // Copied under the lock, so the phrases compared below stay fixed.
        val phrases = synchronized(AppHarness.server.store.lock) { ArrayList(AppHarness.server.store.fastReplies) }

        startWith(Intent(Intent.ACTION_VIEW, Uri.parse("uu://app?workId=$workId")))
        val detail = Taps.next(PicDetailActivity2::class.java).get()
        val page = detail.supportFragmentManager.fragments.first { it is PicDetailFragment }
        val cool = page.requireView().findViewById<View>(R.id.coolView)
        // Waits until no dialog fragment covers the page, so the taps below reach the work.
        AppHarness.waitFor("the work") { cool.isShown && page.childFragmentManager.fragments.none { it is DialogFragment } }
        // The work's bar: comment, like and share side by side in one row, on screen; a touch on the heart likes the work.
        val bar = page.requireView().findViewById<View>(R.id.message_like_view)
        val controls = listOf(R.id.comment_ll, R.id.like_ll, R.id.share_ll).map { bar.findViewById<View>(it) }
        AppHarness.frame()
        // The last control must end within the bar's width, so all three fit on one row.
        assertTrue(controls.all { Taps.onScreen(it) } && controls.last().right <= bar.width)
        assertTrue(controls.zipWithNext().all { (a, b) -> a.right <= b.left && a.top == b.top })
        val heart = bar.findViewById<View>(R.id.like_iv)
        val at = IntArray(2).also { heart.getLocationInWindow(it) }
        // Sent as touches to the window, not performClick, so hit testing at the heart's centre
        // decides what gets the like.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            detail.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + heart.width / 2f, at[1] + heart.height / 2f, 0))
        // The like goes over HTTP, so the loop idles the looper and asks the backend's store until
        // it has the like.
        AppHarness.waitFor("the like on the backend") { AppHarness.idle(); synchronized(AppHarness.server.store.lock) { AppHarness.server.store.likedWork(user.id, workId) } }
        Taps.tap(cool)
        val input = page.childFragmentManager.findFragmentByTag("fragment_home_comment_add")!!.requireView()
        val list = input.findViewById<RecyclerView>(R.id.fastRv)
        // The panel is posted with a delay: let frames pass.
        AppHarness.waitFor("fast replies") { AppHarness.frame(); (list.adapter?.itemCount ?: 0) > 0 }
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        // At most the first five phrases show, in the backend's order.
        assertEquals(phrases.take(5), (0 until list.adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.tip_tv).text.toString() })
        row(1).performClick()
        assertEquals(phrases[1], input.findViewById<EditText>(R.id.edit).text.toString())

        // A tap on a push naming a person (type 3), as the app's push handler gets it.
        val push = UMessage().apply { extra = mapOf("type" to "3", "content" to user.id.toString()) }
        // The handler starts the splash with the push's data, and that intent is fed back through
        // startWith.
        IUmengNotificationClickHandler(BaseApplication.context).dealWithCustomAction(BaseApplication.context, push)
        startWith(AppHarness.started("SplashActivity"))
        assertEquals(user.id, AppHarness.started("PersonInfoActivity").getLongExtra("key_user_id", 0))
    }

    @Test
    fun aLinkedPageWhoseAddressHasAPercentSignOpens() {
        // Once decoded, "%25" leaves a "%" that is no escape: the page's address keeps it.
        startWith(Intent(Intent.ACTION_VIEW, Uri.parse("uu://app?activity=http%3A%2F%2Fh%2Fvote%3Fshare%3D50%25")))
        assertEquals("http://h/vote?share=50%", AppHarness.started("WebActivitiesActivity").getStringExtra("url"))
    }

    @Test
    fun aNewerReleaseIsOfferedOrForced() {
        val store = AppHarness.server.store
        // Saved so finally can put it back for later tests.
        val current = synchronized(store.lock) { store.release }
        try {
            // The last argument is 1 here and 2 for the forced release below.
            synchronized(store.lock) { store.release = Store.Release(2, "1.1", "分屏合拍上线", "release/uu-2.apk", 1) }
            val main = startWith(null)
            AppHarness.waitFor("the update offer") { ShadowDialog.getShownDialogs().any { it.isShowing && Taps.textView(it.window!!.decorView, "分屏合拍上线") != null } }
            Taps.tap(Taps.dialogButton(main.getString(R.string.confirm)))
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Drains started activities up to the first VIEW intent, which is the download link.
            val view = generateSequence { app.nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
            assertTrue(view.dataString!!.endsWith("release/uu-2.apk"))

            synchronized(store.lock) { store.release = Store.Release(3, "1.2", "必须更新", "release/uu-3.apk", 2) }
            startWith(null)
            fun forced() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && Taps.textView(it.window!!.decorView, "必须更新") != null }
            AppHarness.waitFor("the forced update") { forced() != null }
            val forced = forced()!!
            // Back does not dismiss the forced dialog.
            forced.onBackPressed()
            AppHarness.idle()
            assertTrue(forced.isShowing)
        } finally {
            synchronized(store.lock) { store.release = current }
        }
    }

    @Test
    fun consentLinksOpenTheAgreementAndPrivacyPages() {
        AppHarness.begin()
        SPUtil.INSTANCE.agreement = false
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog()
        for ((link, title) in listOf(R.id.tvUserAgreement to "用户协议", R.id.tvPrivacyPolicy to "隐私政策")) {
            dialog.findViewById<View>(link).performClick()
            val page = Taps.next(UserAgreementActivity::class.java).get()
            // The page's address is fetched over real HTTP from the stub backend, and its text
            // must carry the link's title.
            val url = shadowOf(page.findViewById<android.webkit.WebView>(R.id.web)).lastLoadedUrl
            assertTrue(java.net.URL(url).readText().contains(title))
        }
    }
}
