package com.uu.main.home

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.liteav.demo.play.controller.controler.TXPlayer
import com.uu.AppHarness
import com.uu.JobData
import com.uu.main.R
import com.uu.main.fragment.CommunityFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J3: the Community tab's Recommend feed shows a published work as a row whose like and inline play act. */
@RunWith(RobolectricTestRunner::class)
class CommunityFeedJobTest {

    @Test
    fun recommendRowShowsTheWorkLikesItAndPlaysInline() {
        val author = AppHarness.login("13900003001")
        val workId = JobData.publish(author, "feed duet", video = true)
        val viewer = AppHarness.login("13900003002")

        val main = AppHarness.startMain()
        val community = main.supportFragmentManager.fragments.filterIsInstance<CommunityFragment>().single()
        val recommend = community.childFragmentManager.fragments.filterIsInstance<NewRecommendFragment>().single()
        val list = recommend.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        var row: BaseViewHolder? = null
        AppHarness.waitFor("the work's row") {
            val at = (list.adapter as? FocusOnAdapter)?.data?.indexOfFirst { it.work_id == workId } ?: -1
            if (at >= 0) list.scrollToPosition(at)
            JobData.later(20)
            row = list.findViewHolderForAdapterPosition(at) as BaseViewHolder?
            row != null
        }
        val shown = row!!
        assertEquals(3, shown.itemViewType)
        assertEquals("feed duet", shown.getView<TextView>(R.id.title_tv).text.toString())

        shown.getView<View>(R.id.message_hlv).findViewById<View>(R.id.like_view).performClick()
        val store = AppHarness.server.store
        AppHarness.waitFor("the like on the backend") { synchronized(store.lock) { store.likedWork(viewer.id, workId) } }

        shown.getView<View>(R.id.play_iv).performClick()
        assertTrue(shown.getView<RelativeLayout>(R.id.player_rl).getChildAt(0) is TXPlayer)
    }
}
