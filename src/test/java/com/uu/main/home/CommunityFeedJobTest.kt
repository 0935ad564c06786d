package com.uu.main.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.tencent.liteav.demo.play.controller.controler.TXPlayer
import com.uu.AppHarness
import com.uu.Taps
import com.uu.Taps.onScreen
import com.uu.main.R
import com.uu.main.dialog.ShareDialog
import com.uu.main.fragment.CommunityFragment
import com.uu.main.widget.TagListAdapter
import com.uu.main.widget.TagViewLayout
import com.uu.stubs.server.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The Community tab's Recommend feed shows a published work as a row, its topic (not its
 * instrument) among the topics, whose video (the backend's stream) plays inline, and whose like and
 * share, on screen, act: the like reaches the backend, share opens the sheet with all its targets;
 * the bar shows no dead icon, and news from a followed author shows the Focus tab's red dot.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityFeedJobTest {

    @Test
    fun recommendRowShowsTheWorkLikesItAndPlaysInline() {
        val author = AppHarness.login("13900003001")
        val workId = AppHarness.publish(author, "feed duet", topic = 1, video = true)
        val store = AppHarness.server.store
        // The clip the upload service stores for the video, and an instrument played in it.
        synchronized(store.lock) {
            val work = store.works[workId]!!
            val clip = RuntimeEnvironment.getApplication().assets.open("water.mp4").readBytes()
            store.objects["${work.bucket}/${work.videos[0]}"] = Store.StoredObject(clip, "video/mp4", author.id)
            work.tools += Store.Tool(1, "Fender", "Stratocaster", null, 2)
        }
        val viewer = AppHarness.login("13900003002")
        synchronized(store.lock) { store.follows.getOrPut(viewer.id) { LinkedHashMap() }[author.id] = store.now() }

        val main = AppHarness.startMain()
        val community = main.supportFragmentManager.fragments.filterIsInstance<CommunityFragment>().single()
        val recommend = community.childFragmentManager.fragments.filterIsInstance<NewRecommendFragment>().single()
        val list = recommend.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        var row: BaseViewHolder? = null
        AppHarness.waitFor("the work's row") {
            val at = (list.adapter as? FocusOnAdapter)?.data?.indexOfFirst { it.work_id == workId } ?: -1
            if (at >= 0) list.scrollToPosition(at)
            AppHarness.frame()
            row = list.findViewHolderForAdapterPosition(at) as BaseViewHolder?
            row != null
        }
        val shown = row!!
        // The viewer follows the author, whose work is news: the start check gets has_spot; the Focus dot shows red beside 关注.
        val focusTab = community.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.customView!!
        val dot = focusTab.findViewById<View>(R.id.red_point_f)
        AppHarness.waitFor("the Focus dot") { dot.isShown }
        assertTrue(onScreen(dot) && (dot.background as? GradientDrawable)?.color?.defaultColor == Color.RED)
        assertTrue(onScreen(Taps.textView(focusTab, "关注")!!))
        assertEquals(3, shown.itemViewType)
        assertEquals("feed duet", shown.getView<TextView>(R.id.title_tv).text.toString())
        val topics = (shown.getView<TagViewLayout>(R.id.tag_fl).adapter as TagListAdapter).tagList
        assertEquals(listOf(store.topics[1]!!.name), topics.map { it.name })

        shown.getView<View>(R.id.play_iv).performClick()
        val player = shown.getView<RelativeLayout>(R.id.player_rl).getChildAt(0) as TXPlayer
        AppHarness.waitFor("the video playing") { player.getPlayState() == 1 }

        // The row's bar scrolled into view: like and share each on screen, a tap likes / opens the share sheet.
        val bar = shown.getView<View>(R.id.message_hlv)
        val (barAt, listAt) = listOf(bar, list).map { IntArray(2).apply { it.getLocationOnScreen(this) }[1] }
        list.scrollBy(0, barAt - listAt - list.height / 2)
        AppHarness.frame()
        val like = bar.findViewById<View>(R.id.like_view)
        val share = bar.findViewById<View>(R.id.share_ll)
        assertTrue("like and share on screen", onScreen(like) && onScreen(share))
        // No dead icon: whatever the bar shows on screen sits in a control that answers a tap.
        fun leaves(v: View): List<View> = if (v is ViewGroup && v.childCount > 0) (0 until v.childCount).flatMap { leaves(v.getChildAt(it)) } else listOf(v)
        assertTrue(leaves(bar).filter(::onScreen).all { v -> generateSequence(v) { it.parent as? View }.takeWhile { it !== bar }.any { it.hasOnClickListeners() } })
        like.performClick()
        AppHarness.waitFor("the like on the backend") { synchronized(store.lock) { store.likedWork(viewer.id, workId) } }
        Taps.tap(share)
        val targets = ShadowDialog.getShownDialogs().last { it is ShareDialog && it.isShowing }.findViewById<RecyclerView>(R.id.shareRecycler)
        AppHarness.frame()
        assertEquals(5, (0 until targets.adapter!!.itemCount).count { targets.findViewHolderForAdapterPosition(it)?.itemView?.let(::onScreen) == true })
    }
}
