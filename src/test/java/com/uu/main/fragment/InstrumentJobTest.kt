package com.uu.main.fragment

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.uu.AppHarness
import com.uu.AppHarness.idle
import com.uu.AppHarness.waitFor
import com.uu.MediaStoreStandIn
import com.uu.Taps
import com.uu.Taps.dialogButton
import com.uu.Taps.next
import com.uu.Taps.tap
import com.uu.main.AddInstrumentActivity
import com.uu.main.InstrumentActivity
import com.uu.main.R
import com.uu.main.adapter.MusicToolAdapter
import com.uu.main.service.UpLoadService
import com.uu.main.widget.IconEditButton
import com.uu.stubs.server.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * From the Me tab's music tools, an instrument is added through category → brand → model →
 * edit with a photo from the gallery (uploaded to the object store), then edited (the page shows the
 * new story; another viewer sees no edit button) and deleted from its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class InstrumentJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun row(list: RecyclerView, position: Int): View {
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun mine(uid: Long): List<Store.Instrument> = synchronized(AppHarness.server.store.lock) {
        AppHarness.server.store.instruments.all.filter { it.uid == uid }
    }

    @Test
    fun anInstrumentIsAddedWithAPhotoThenEditedAndDeleted() {
        val photo = File(app.cacheDir, "guitar.png")
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The device's gallery: one photo on disk.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY).rows =
            listOf(arrayOf<Any?>(photo.path, 64, 48, photo.lastModified() / 1000))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val me = AppHarness.login("13711110021")
        val uid = me.id
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 4)
        waitFor("the profile") { main.findViewById<TextView>(R.id.nick_tv)?.text?.isNotEmpty() == true }
        main.findViewById<ViewPager2>(R.id.meViewPager).currentItem = 2
        idle()
        tap(main.findViewById(R.id.add_music_tool))
        // A loading dialog shows first, while the categories load.
        waitFor("the categories") { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.recyclerInstrument) != null } == true }
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerInstrument), 0).performClick()

        val add = next(AddInstrumentActivity::class.java).get()
        row(add.findViewById(R.id.recyclerBrand), 0).performClick() // Fender
        idle()
        row(add.findViewById(R.id.recyclerModel), 1).findViewById<View>(R.id.tvModel).performClick() // Telecaster
        tap(add.findViewById(R.id.tvNext))
        row(add.findViewById(R.id.recyclerImage), 0).findViewById<View>(R.id.iv_image_add_default).performClick()
        idle()
        val gallery = add.findViewById<RecyclerView>(R.id.photoCoverRecycler)
        waitFor("the gallery") { // shown 300 ms after it is read
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            gallery.findViewHolderForAdapterPosition(0) != null
        }
        row(gallery, 0).findViewById<View>(R.id.checkLayout).performClick()
        tap(add.findViewById(R.id.tvNext))
        add.findViewById<EditText>(R.id.etStory).setText("第一把琴")
        tap(add.findViewById(R.id.btnSave))
        waitFor("the upload") { shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(UpLoadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        waitFor("the instrument added") { add.isFinishing }

        val added = mine(uid).single()
        assertEquals(listOf("吉他", "Fender", "Telecaster", "第一把琴"), listOf(added.musicalName, added.brandName, added.modelName, added.story))
        val stored = AppHarness.server.store.objects["uu-media/" + added.pics.single()]
        assertTrue(stored!!.bytes.contentEquals(photo.readBytes()))

        // A work showing it, listed on its page below 推荐 with a comment bar.
        val work = AppHarness.publish(me, "新琴")
        synchronized(AppHarness.server.store.lock) { AppHarness.server.store.works[work]!!.tools += Store.Tool(added.id, added.musicalName, added.modelName, null, 2) }
        val tools = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<MyMusicToolFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the instrument listed") { (tools.adapter as MusicToolAdapter).data.isNotEmpty() }
        tap(row(tools, 0))
        val page = next(InstrumentActivity::class.java).get()
        waitFor("the instrument page") { page.findViewById<TextView>(R.id.tvBrand).text.toString() == "Fender" }
        AppHarness.frame() // the related work's row (with its comment bar) laid out
        val owner = page.findViewById<ViewGroup>(R.id.layout2).children.filterIsInstance<IconEditButton>().single()
        assertEquals(View.VISIBLE, owner.visibility)
        assertTrue(owner.height > 0)
        tap(owner.findViewById(R.id.btnBack))
        // The owner's options: rows across the sheet, 48dp tall at least, reached by finger.
        for (word in listOf("编辑", "删除", "取消")) Taps.sheetRow(word)
        Taps.finger(dialogButton("编辑"))
        val edit = next(AddInstrumentActivity::class.java).get()
        // Leaving the gallery with nothing picked keeps the add tile after the stored photo.
        row(edit.findViewById(R.id.recyclerImage), 1).findViewById<View>(R.id.iv_image_add_default).performClick()
        idle()
        val again = edit.findViewById<RecyclerView>(R.id.photoCoverRecycler)
        waitFor("the gallery again") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); again.findViewHolderForAdapterPosition(0) != null }
        tap(edit.findViewById(R.id.tvNext))
        assertTrue(row(edit.findViewById(R.id.recyclerImage), 1).findViewById<View>(R.id.iv_image_add_default) != null)
        edit.findViewById<EditText>(R.id.etStory).setText("换了琴弦")
        tap(edit.findViewById(R.id.btnSave))
        waitFor("the instrument saved") { edit.isFinishing }
        assertEquals("换了琴弦", mine(uid).single().story)
        assertEquals(added.pics, mine(uid).single().pics)
        // The editor's result goes back as it was asked for; the page reloads on a saved edit.
        shadowOf(page).receiveResult(edit.intent, shadowOf(edit).resultCode, null)
        waitFor("the new story shown") { page.findViewById<TextView>(R.id.tvDes).text.toString() == "换了琴弦" }
        idle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing }) // no error dialog over the reloaded page
        // Another viewer of the page sees no edit button.
        AppHarness.login("13711110022")
        val other = Robolectric.buildActivity(InstrumentActivity::class.java, page.intent).setup().get()
        waitFor("the page for another viewer") { other.findViewById<TextView>(R.id.tvBrand).text.toString() == "Fender" }
        assertEquals(View.GONE, other.findViewById<View>(R.id.edit).visibility)
        AppHarness.login("13711110021")

        tap(owner.findViewById(R.id.btnBack))
        Taps.finger(dialogButton("删除"))
        // A finger on the confirm's 确定, measured on screen.
        Taps.finger(dialogButton(page.getString(R.string.confirm)))
        waitFor("the instrument deleted") { page.isFinishing }
        assertEquals(emptyList<Store.Instrument>(), mine(uid))
    }
}
