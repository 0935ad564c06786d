/*
 * Drives band creation through the real screens under Robolectric. Each screen is built from the
 * intent that the previous screen started: the test takes that started intent, sets up the
 * activity and acts on its views. The picker's result is handed back to the form by hand with
 * receiveResult. After that the form's city row must show the chosen city, and saving must store
 * it on the band in the harness server's store. A second test checks that upload credentials
 * already past their expiry report that they need renewing, while ones still valid do not.
 */
package com.uu.main.ui.band.create

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.uu.AppHarness
import com.uu.Taps.finger
import com.uu.Taps.shownTexts
import com.uu.common.bean.main.CosTempInfoModel
import com.uu.main.BandDetailActivity
import com.uu.main.R
import com.uu.main.ui.activitys.LocationListActivity
import com.uu.main.txUtils.TXUploadUtils
import com.uu.main.viewmodel.BandViewModel
import com.uu.main.widget.IconEditButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the Me tab, create a band, choosing its city (province, then city, by finger on finger-high rows) from the bundled city list. */
@RunWith(RobolectricTestRunner::class)
class CreateBandJobTest {

    /**
     * Pops the next intent the application recorded as started, so each call consumes it. Calls
     * must follow the order in which screens are launched, and Robolectric yields null when
     * nothing new was started.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Taps past the app's shared 500 ms double-click guard. */
    private fun tap(view: View) {
        // 600 ms clears the 500 ms guard with 100 ms to spare; a tap inside the guard would be
        // dropped and the next screen never started.
        Thread.sleep(600)
        view.performClick()
        AppHarness.idle()
    }

    /**
     * Polls until a view holder is bound at position, since rows exist only after the adapter has
     * data and a layout pass. It does not scroll, so position must already be among the laid-out
     * rows.
     */
    private fun row(list: RecyclerView, position: Int): View {
        AppHarness.waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finger on [row], at least 40dp tall, a province's mark at its end, within the row. */
    private fun fingerRow(row: View) {
        // Takes the row's on-screen rectangle and, when the row has a more_iv view, that view's
        // rectangle. A row without one gives mark null, which skips the position check.
        val (at, mark) = Rect().also { row.getGlobalVisibleRect(it) } to row.findViewById<View>(R.id.more_iv)?.let { Rect().also { r -> it.getGlobalVisibleRect(r) } }
        // At density 2.0, for example, the row must be at least 80 px high. The mark must start at
        // or right of the row's horizontal middle and lie vertically inside the row. Both
        // rectangles go into the failure message.
        assertTrue("$at $mark", at.height() >= 40 * row.resources.displayMetrics.density && (mark == null || mark.left >= at.centerX() && mark.top >= at.top && mark.bottom <= at.bottom))
        finger(row)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun createBandWithAChosenCity() {
        AppHarness.login("13800000017")
        val main = AppHarness.startMain()
        // Tab 4 is the Me tab. ViewPager2's FragmentStateAdapter tags its fragments "f" plus the
        // item id, which with default ids is the current page index.
        AppHarness.clickTab(main, 4)
        val me = main.supportFragmentManager.findFragmentByTag("f" + main.findViewById<ViewPager2>(R.id.viewPager).currentItem)!!
        val create = me.requireView().findViewById<View>(R.id.create_ll)
        AppHarness.waitFor("create band entry") { create.visibility == View.VISIBLE }
        tap(create)

        // setup drives the form to resumed, and idle lets its posted work run before the view
        // model is changed.
        val form = Robolectric.buildActivity(CreateBandActivity::class.java, started()).setup().get()
        AppHarness.idle()
        // The name is typed on its own screen; here it goes straight into the form's view model.
        ViewModelProvider(form)[BandViewModel::class.java].bandInfo.bandInfo!!.name = "城市测试乐队"
        val rows = form.findViewById<RecyclerView>(R.id.bandRecycler)
        // Form row 2 is the city row: tapping it must start the location picker, and the same row
        // later shows the chosen city.
        tap(row(rows, 2))

        val pick = started()
        assertEquals(LocationListActivity::class.java.name, pick.component!!.className)
        // Robolectric does not launch the picker by itself, so the test builds it from the
        // recorded intent and later returns its result by hand.
        val picker = Robolectric.buildActivity(LocationListActivity::class.java, pick).setup().get()
        val provinces = picker.findViewById<RecyclerView>(R.id.province_rv)
        // Waiting for exactly five provinces also waits for the bundled list to be loaded.
        AppHarness.waitFor("provinces") { provinces.adapter?.itemCount == 5 }
        fingerRow(row(provinces, 2)) // 浙江省
        // The first city row exists only after a province has been picked.
        val city = row(picker.findViewById(R.id.city_rv), 0)
        assertTrue(shownTexts(picker.window.decorView, "全部").isEmpty()) // no word above the cities that a tap does nothing for
        fingerRow(city) // 杭州市
        // Picking a city finishes the picker. Its result code and intent are then delivered to the
        // form as the answer to the pick intent, which is what updates the city row.
        assertTrue(picker.isFinishing)
        shadowOf(form).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppHarness.idle()
        assertEquals("杭州市", row(rows, 2).findViewById<TextView>(R.id.tvBandContent).text.toString())

        // btnBack inside the edit button submits the form. The test waits for the form to finish
        // before reading the next started intent, which must be the detail page.
        tap(form.findViewById<IconEditButton>(R.id.edit).findViewById(R.id.btnBack))
        AppHarness.waitFor("band created") { form.isFinishing }
        val page = started()
        assertEquals(BandDetailActivity::class.java.name, page.component!!.className)
        // A missing brandId extra gives 0, and the store lookup then fails its non-null assertion.
        val bid = page.getLongExtra("brandId", 0)
        assertEquals("杭州市", AppHarness.server.store.bands[bid]!!.city)
    }

    @Test
    fun uploadCredentialsPastTheirExpiryAreRenewed() {
        // Times are in seconds. Both credential sets start 30 minutes back: one expired a second
        // ago, the other expires 30 minutes ahead.
        val now = System.currentTimeMillis() / 1000
        fun credentials(expires: Long) = CosTempInfoModel().apply { bucket = "uu"; region = "ap-shanghai"; startTime = now - 1800; expiredTime = expires }
        TXUploadUtils.initTransferManager(credentials(now - 1))
        // Each isNeedUpdate check reads the credentials passed to the init call just before it.
        assertTrue(TXUploadUtils.isNeedUpdate())
        TXUploadUtils.initTransferManager(credentials(now + 1800))
        assertFalse(TXUploadUtils.isNeedUpdate())
    }
}
