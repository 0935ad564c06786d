package com.uu.main.ui.find.fragment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.AppHarness
import com.uu.common.bean.CareUserModel
import com.uu.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J4: the Find tab shows the backend's topics and running events and the users it suggests;
 * "follow" on a suggested user reaches the backend.
 */
@RunWith(RobolectricTestRunner::class)
class FindTabJobTest {

    @Test
    fun findTabShowsTopicsEventsAndFollowsASuggestedUser() {
        AppHarness.login("13600006666")
        val me = AppHarness.login("13600007777")
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 1)
        val tags = main.findViewById<RecyclerView>(R.id.recyclerTag)
        AppHarness.waitForRows(tags, "the find page")

        val store = AppHarness.server.store
        val topics = synchronized(store.lock) { store.topics.all.map { "#" + it.name } }
        assertEquals(topics, (0 until tags.adapter!!.itemCount).map {
            tags.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvTopicTag).text.toString()
        })
        val events = main.findViewById<RecyclerView>(R.id.recyclerActivity)
        assertEquals("翻弹挑战赛", events.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.tvActivityName).text.toString())

        val care = main.findViewById<RecyclerView>(R.id.careRecyclerView)
        val suggested = (care.adapter as BaseQuickAdapter<*, *>).data.map { (it as CareUserModel.CareUser).uid!! }
        assertTrue(suggested.isNotEmpty() && me.id !in suggested)
        care.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btnCare).performClick()
        AppHarness.waitFor("the follow") { synchronized(store.lock) { store.follows(me.id, suggested[0]) } }
    }
}
