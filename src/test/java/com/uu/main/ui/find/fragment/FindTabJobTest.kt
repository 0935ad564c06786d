package com.uu.main.ui.find.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.AppHarness
import com.uu.Taps
import com.uu.common.bean.CareUserModel
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The Find tab shows the backend's topics and running events and the users it suggests;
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
        val follow = care.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btnCare)
        assertTrue("关注 reads", ColorUtils.calculateContrast(follow.currentTextColor, (follow.background as GradientDrawable).color!!.defaultColor) >= 4.5)
        Taps.finger(follow)
        AppHarness.waitFor("the follow") { synchronized(store.lock) { store.follows(me.id, suggested[0]) } }
        // The title and its 查看全部 share one row, the control at its end and finger-high.
        val row = main.findViewById<RecyclerView>(R.id.recyclerTopic).findViewHolderForAdapterPosition(0)!!.itemView
        val title = row.findViewById<View>(R.id.tvTopicTitle)
        val all = row.findViewById<View>(R.id.btnShowNext)
        assertTrue("title ${title.top}-${title.bottom} beside ${all.top}-${all.bottom}", Taps.textView(all, "查看全部") != null && Taps.fingerHigh(all) &&
            title.parent === all.parent && title.top >= all.top && title.bottom <= all.bottom && title.right <= all.left)
        Taps.finger(all)
        AppHarness.started("TopicActivity")
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun loggedOutTheTopicsLieBelowTheEvents() {
        LoginUtils.delete()
        // No one to suggest, as on a new backend: the logged-out viewer (0) is kept from every user.
        val store = AppHarness.server.store
        synchronized(store.lock) { store.blacks[0L] = LinkedHashSet(store.users.all.map { it.id }) }
        try {
            val main = AppHarness.startMain()
            AppHarness.clickTab(main, 1)
            AppHarness.waitForRows(main.findViewById(R.id.recyclerTopic), "the topics")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val events = main.findViewById<RecyclerView>(R.id.recyclerActivity)
            val last = events.findViewHolderForAdapterPosition(events.adapter!!.itemCount - 1)!!.itemView
            val tip = main.findViewById<View>(R.id.tvTopicTip)
            val (a, b) = IntArray(2) to IntArray(2)
            last.getLocationOnScreen(a)
            tip.getLocationOnScreen(b)
            assertTrue("热门话题 at ${b[1]}, last event ends at ${a[1] + last.height}", b[1] >= a[1] + last.height)
        } finally {
            synchronized(store.lock) { store.blacks.remove(0L) }
        }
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
