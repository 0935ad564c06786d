package com.uu.main.ui.activitys

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.uu.AppHarness
import com.uu.Taps
import com.uu.common.retrofit.RetrofitUtils
import com.uu.main.R
import com.uu.main.dialog.ShareCommonDialog
import com.uu.main.ui.activitys.adapter.CareUserAdapter
import com.uu.main.ui.find.adapter.ActivityAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * An event on the Find tab opens its web page; the page's JS bridge answers getUserJson with
 * the logged-in user, and its toCareUsers lists the users who joined the event (posted under its topic).
 */
@RunWith(RobolectricTestRunner::class)
class EventPageJobTest {

    @Test
    fun eventFromFindTabOpensItsPageWhoseBridgeKnowsTheUser() {
        val me = AppHarness.login("13600008888")
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 1)
        val events = main.findViewById<RecyclerView>(R.id.recyclerActivity)
        AppHarness.waitForRows(events, "the events")

        events.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WebActivitiesActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(WebActivitiesActivity::class.java, intent).setup().get()

        val web = shadowOf(page.findViewById<WebView>(R.id.webView))
        val url = intent.getStringExtra("url")!!
        assertTrue(url.startsWith(System.getProperty(RetrofitUtils.CONTENT_HOST)!!))
        assertEquals("$url${if ("?" in url) "&" else "?"}type=4001", web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("yuewan") as WebActivitiesActivity.ActivityJs
        val user = JsonParser.parseString(bridge.getUserJson()).asJsonObject
        assertEquals(me.id.toString(), user["uid"].asString)
        assertEquals(me.username, user["username"].asString)

        val event = (events.adapter as ActivityAdapter).data[0].id!!
        AppHarness.publish(me, "翻弹一首", AppHarness.server.store.events[event]!!.topicId)
        bridge.toCareUsers(event)
        val care = Taps.next(CareUserListActivity::class.java).get().findViewById<RecyclerView>(R.id.careRecyclerView)
        AppHarness.waitFor("the event's people") { (care.adapter as CareUserAdapter).data.any { it.uid == me.id } }

        // 全部 opens the event list; its city control holds the chosen city and reads no 本地上传.
        Taps.tap(main.findViewById(R.id.btnShowAllActivity))
        val list = Taps.next(ActivityListActivity::class.java).get()
        assertTrue(Taps.shownTexts(list.window.decorView, "本地上传").isEmpty() && Taps.within(list.findViewById(R.id.tvLocal), list.findViewById(R.id.btnLocal)))

        // The page's share button calls the bridge on the WebView's own thread; the share sheet opens.
        Thread { bridge.share(event, null, "翻弹一首") }.apply { start(); join() }
        AppHarness.idle()
        assertTrue(ShadowDialog.getLatestDialog().let { it is ShareCommonDialog && it.isShowing })
    }
}
