package com.uu.main.ui.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.uu.AppHarness
import com.uu.common.bean.WorkBean
import com.uu.main.R
import com.uu.main.ui.RelatedFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A word typed on the Find tab finds the works and the users that match it. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    @Test
    fun wordFindsMatchingWorksAndUsers() {
        val other = AppHarness.login("13600002188")
        val me = AppHarness.login("13600002121")
        val work = AppHarness.publish(me, "harmonica%20blues")
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 1)
        main.findViewById<EditText>(R.id.etSearch).apply {
            setText(me.username)
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        AppHarness.idle()
        assertEquals(listOf<Any>(), com.uu.Taps.shownTexts(search.window.decorView, "搜索")) // no word on a view that no tap starts

        val works = (search.supportFragmentManager.findFragmentByTag("f0") as RelatedFragment).fetchAdapter()
        AppHarness.waitFor("the works found") { works.data.isNotEmpty() }
        assertEquals(listOf(work), works.data.map { it.work_id })
        // One page only: the list ends there instead of loading the same page again.
        assertEquals(LoadMoreStatus.End, works.loadMoreModule.loadMoreStatus)

        search.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        AppHarness.idle()
        val users = search.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
            .findViewById<RecyclerView>(R.id.searchUserRecycler).adapter as BaseQuickAdapter<*, *>
        AppHarness.waitFor("the users found") { users.data.isNotEmpty() }
        assertEquals(listOf(me.id), users.data.map { (it as WorkBean).author_id })
        assertEquals(LoadMoreStatus.End, users.loadMoreModule.loadMoreStatus)
        // Another word in the search screen's box, sent by the keyboard's action key as the field's imeOptions give it.
        search.findViewById<EditText>(R.id.etSearch).apply { setText(other.username); onEditorAction(imeOptions and EditorInfo.IME_MASK_ACTION) }
        AppHarness.waitFor("the other user found") { users.data.map { (it as WorkBean).author_id } == listOf(other.id) }
    }
}
