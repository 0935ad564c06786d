package com.uu.main.ui.band

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.uu.AppHarness
import com.uu.Taps
import com.uu.common.bean.BandSquareSearchItem
import com.uu.common.bean.main.CreateBandRequest
import com.uu.common.bean.request.BandRequest
import com.uu.main.R
import com.uu.main.fragment.CommunityFragment
import com.uu.main.ui.band.adapter.BandSquareAdapter
import com.uu.main.viewmodel.BandViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Community tab's band square: the city filter comes from the bundled city file and
 * narrows the bands, the recruit filter finds a band recruiting a drummer; a musician with no city
 * reads no "null". On the band square screen, clearing a search lists each band once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp") // a tall phone: the open filter's whole column is on screen, as the filters expect
class BandSquareJobTest {

    /** A band made and given a recruit post through the app's band view model. */
    private fun band(name: String, city: String, roleId: Long, role: String) {
        val model = BandViewModel()
        var bid = 0L
        model.createTheBand(CreateBandRequest().apply { this.name = name; this.city = city; profile = "" }, { bid = it }, {}, {})
        AppHarness.waitFor("band $name") { bid > 0 }
        var posted = false
        val post = BandRequest().apply {
            this.bid = bid
            type = 1
            recruits.add(BandRequest.RecruitInfo().apply { this.roleId = roleId; roleName = role; txt = "招募$role 一起排练" })
        }
        model.createRecruit(post, { posted = true }, {}, {})
        AppHarness.waitFor("recruit $role") { posted }
    }

    private fun row(list: RecyclerView, position: Int): View {
        AppHarness.waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens filter [tag], taps [first] in the first column and, if given, [second] in the second. */
    private fun choose(search: View, tag: Int, first: Int, second: Int? = null) {
        Thread.sleep(600) // past the tag bar's double-click guard
        row(search.findViewById(R.id.searchRecycler), tag).performClick()
        AppHarness.idle()
        row(search.findViewById(R.id.firstColumnRecycler), first).performClick()
        AppHarness.idle()
        if (second != null) row(search.findViewById(R.id.secondColumnRecycler), second).performClick()
        AppHarness.idle()
    }

    private fun shown(list: RecyclerView, wait: (List<String>) -> Boolean): List<BandSquareSearchItem> {
        @Suppress("UNCHECKED_CAST")
        fun items() = (list.adapter as BaseQuickAdapter<BandSquareSearchItem, *>).data
        AppHarness.waitFor("band list") { wait(items().mapNotNull { it.name }) }
        return items()
    }

    @Test
    fun filtersByCityAndRecruitRole() {
        AppHarness.login("13800000020") // a musician with no city
        AppHarness.login("13800000019")
        band("杭州鼓手队", "杭州市", 4, "鼓手")
        band("杭州吉他队", "杭州市", 2, "吉他手")
        band("成都鼓手队", "成都市", 4, "鼓手")

        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 0)
        val community = main.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        community.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        AppHarness.idle()
        val square = community.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(2, square.currentItem)
        val list = community.findViewById<RecyclerView>(R.id.searchBandRecycler)
        val search = community.findViewById<View>(R.id.bandSearchView)
        // Filters from the city file and the backend's options, starting at "any": every band.
        shown(list) { it.containsAll(listOf("杭州鼓手队", "杭州吉他队", "成都鼓手队")) }
        val tags = search.findViewById<RecyclerView>(R.id.searchRecycler)
        assertEquals(3, tags.adapter!!.itemCount)

        choose(search, 0, 3, 0) // 浙江省 / 杭州市
        val inCity = shown(list) { "杭州吉他队" in it && "成都鼓手队" !in it }
        assertTrue(inCity.all { it.city == "杭州市" })

        choose(search, 2, 4) // 鼓手
        val drummers = shown(list) { "杭州鼓手队" in it && "杭州吉他队" !in it }
        assertFalse(drummers.any { it.name == "成都鼓手队" })
        val post = drummers.first { it.name == "杭州鼓手队" }
        assertEquals(listOf("鼓手"), post.role)
        assertTrue("shown as recruiting", post.bstatus)

        main.supportFragmentManager.fragments.filterIsInstance<CommunityFragment>().single().childFragmentManager.fragments
            .filterIsInstance<BandSquareFragment>().single().requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select() // 找乐手
        AppHarness.frame()
        val musicians = community.findViewById<RecyclerView>(R.id.searchMemberRecycler)
        AppHarness.waitForRows(musicians, "musicians")
        assertNull(Taps.textView(musicians, "·  null"))
    }

    @Test
    fun clearingTheSearchListsEachBandOnce() {
        AppHarness.login("13800000021")
        band("清空鼓手队", "杭州市", 4, "鼓手")
        band("留下鼓手队", "杭州市", 4, "鼓手")
        val square = Robolectric.buildActivity(BandSquareActivity::class.java).setup().get()
        fun bands() = (square.findViewById<RecyclerView>(R.id.bandListRecycler).adapter as BandSquareAdapter).data
        AppHarness.waitFor("the square") { bands().size > 1 }
        val field = square.findViewById<EditText>(R.id.etSearch)
        field.setText("清空")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHarness.waitFor("the search") { bands().map { it.name } == listOf("清空鼓手队") }
        Taps.tap(square.findViewById(R.id.btnClear))
        AppHarness.waitFor("the whole square") { bands().size > 1 }
        repeat(5) { Thread.sleep(100); AppHarness.idle() } // any later answer lands too
        assertEquals(bands().map { it.bid }.distinct(), bands().map { it.bid })
    }
}
