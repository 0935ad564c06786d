package com.uu.main.ui.find.fragment

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.AppHarness
import com.uu.Taps
import com.uu.common.bean.CareUserModel
import com.uu.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J4: the Find tab shows the backend's topics and running events and the users it suggests;
 * "follow" on a suggested user reaches the backend. At 360x640dp the search box's keyboard action
 * starts a search, a finger opens an event and, after a drag up the page, follows and opens a topic.
 */
@RunWith(RobolectricTestRunner::class)
class FindTabJobTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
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

        // The keyboard's action key as the field's EditorInfo offers it (not a new line).
        val et = main.findViewById<EditText>(R.id.etSearch).apply { setText("布鲁斯") }
        val keys = EditorInfo().also { et.onCreateInputConnection(it) }.imeOptions
        assertEquals(0, keys and EditorInfo.IME_FLAG_NO_ENTER_ACTION)
        et.onEditorAction(keys and EditorInfo.IME_MASK_ACTION)
        AppHarness.started("SearchActivity")
        Taps.finger(events.findViewHolderForAdapterPosition(0)!!.itemView)
        AppHarness.started("WebActivitiesActivity")
        drag(main.findViewById(R.id.nestLayout))
        Taps.finger(care.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btnCare))
        AppHarness.waitFor("the follow") { synchronized(store.lock) { store.follows(me.id, suggested[0]) } }
        Taps.finger(main.findViewById<RecyclerView>(R.id.recyclerTopic).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.btnShowNext))
        AppHarness.started("TopicActivity")
    }

    /** A finger drawn from the bottom of [page] to its top, held still before it lifts (no fling). */
    private fun drag(page: View) {
        val at = IntArray(2).also { page.getLocationInWindow(it) }
        val x = at[0] + page.width / 2f
        val ys = (0..10).map { at[1] + page.height - 2f - it * (page.height - 4f) / 10 }
        fun send(action: Int, t: Long, y: Float) = page.rootView.dispatchTouchEvent(MotionEvent.obtain(0, t, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, 0, ys[0])
        ys.forEachIndexed { i, y -> send(MotionEvent.ACTION_MOVE, 10L * i + 10, y) }
        send(MotionEvent.ACTION_MOVE, 500, ys.last())
        send(MotionEvent.ACTION_UP, 500, ys.last())
        AppHarness.idle()
    }
}
