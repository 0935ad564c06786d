package com.uu.main.ui.publish

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.uu.AppHarness
import com.uu.AppHarness.waitFor
import com.uu.MediaStoreStandIn
import com.uu.Taps.next
import com.uu.Taps.onScreen
import com.uu.Taps.shownTexts
import com.uu.Taps.tap
import com.uu.Taps.textView
import com.uu.Taps.within
import com.uu.main.PhotoMultipleActivity
import com.uu.main.PublishInstrumentActivity
import com.uu.main.PublishTagActivity
import com.uu.main.R
import com.uu.main.adapter.PublishTagsAdapter
import com.uu.main.service.UpLoadService
import com.uu.main.ui.publish.image.PublishImageBaseActivity
import com.uu.stubs.server.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * From "+" → picture, two photos are picked from the gallery, two topics and two instruments
 * are chosen (each shown apart) and a title written; publishing uploads both photos to the object
 * store and creates the work.
 */
@RunWith(RobolectricTestRunner::class)
class PicturePublishJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens [screen]'s next screen with [view] and, once [done] has run there, hands its result back. */
    private fun <T : Activity> pick(screen: Activity, view: View, type: Class<T>, done: (T) -> Unit) {
        tap(view)
        // The request is peeked, not consumed, before the picker is built, so the same intent can
        // be passed to receiveResult as the request this result answers.
        val asked = shadowOf(app).peekNextStartedActivity()
        val picker = next(type).get()
        done(picker)
        // Waiting for finish makes sure resultCode and resultIntent are set before they are read
        // on the next line.
        waitFor("the picker closed") { picker.isFinishing }
        shadowOf(screen).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun twoGalleryPhotosArePublishedWithATitleAndTwoTopics() {
        // One JPEG and one PNG of 64 x 48 pixels, so each stored picture can later be matched by
        // its extension and its bytes; PNG ignores the quality of 90.
        val photos = listOf("stage.jpg" to Bitmap.CompressFormat.JPEG, "crowd.png" to Bitmap.CompressFormat.PNG).map { (name, format) ->
            File(app.cacheDir, name).also { f ->
                f.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(format, 90, it) }
            }
        }
        // The device's gallery: the photos on disk.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY).rows =
            photos.map { arrayOf<Any?>(it.path, 64, 48, it.lastModified() / 1000) }
        // Granted before any screen opens, so the gallery can read the media store rows on its
        // first load.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val user = AppHarness.login("13711110091")
        val store = AppHarness.server.store
        // The store is shared with the stub server and is read and written only under store.lock
        // here. The two instruments are owned by the logged-in user, so the instrument picker has
        // the two rows that are selected further down.
        synchronized(store.lock) { // two instruments of the user's own
            listOf("Fender", "Gibson").forEach { brand ->
                store.instruments.newId().let { store.instruments.put(it, Store.Instrument(it, user.id).apply { musicalName = "吉他"; brandName = brand }) }
            }
        }
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 2)
        // Tab index 2 opens the publish chooser, which is taken as the next started activity.
        val chooser = next(PublishDialogActivity::class.java).get()
        // Each choice reads once, with a size, inside what the user taps.
        mapOf("✕" to R.id.btnClose, "图片" to R.id.btnImage, "合拍" to R.id.btnMulti, "视频" to R.id.btnVideo).forEach { (word, button) ->
            val shown = shownTexts(chooser.window.decorView, word)
            // Each label must appear exactly once, have a non-zero size and lie inside its
            // button's bounds.
            assertTrue("$word: $shown", shown.size == 1 && shown[0].width > 0 && shown[0].height > 0 &&
                within(shown[0], chooser.findViewById(button)))
        }
        tap(chooser.findViewById(R.id.btnImage))
        val publisher = next(PublishImageBaseActivity::class.java).get()
        val images = publisher.findViewById<RecyclerView>(R.id.recyclerImage)
        // Position 0 of the image list is the add tile tapped next; the pick fails if this row is
        // not bound yet.
        AppHarness.waitForRows(images, "the add tile")

        pick(publisher, images.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_image_add_default),
            PhotoMultipleActivity::class.java) { gallery ->
            val grid = gallery.findViewById<RecyclerView>(R.id.photoCoverRecycler)
            waitFor("the gallery") { // shown 300 ms after it is read
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                grid.findViewHolderForAdapterPosition(1) != null
            }
            // The first photo's check area shows "选择" before anything is picked.
            assertNotNull(textView(grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.checkLayout), "选择"))
            tap(grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.checkLayout))
            tap(grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.checkLayout))
            // The header's tvNext closes the gallery with both picks; pick then delivers them to
            // the publisher.
            tap(gallery.findViewById<View>(R.id.publishHeader).findViewById(R.id.tvNext))
        }
        // Filled inside the topic picker's callback and compared later with the stored work's
        // tags.
        var topics = listOf<Long>()
        val tagRow = publisher.findViewById<View>(R.id.nextTags)
        // The "选择标签" prompt must show once, on screen and inside the tag row, while the publish
        // view has no "下一步" text.
        shownTexts(publisher.window.decorView, "选择标签").let { assertTrue("$it", it.size == 1 && onScreen(it[0]) && within(it[0], tagRow)) }
        assertEquals(listOf<View>(), shownTexts(publisher.findViewById(R.id.publishView), "下一步"))
        pick(publisher, tagRow, PublishTagActivity::class.java) { tags ->
            val list = tags.findViewById<RecyclerView>(R.id.recyclerTags)
            AppHarness.waitForRows(list, "topics")
            // The ids are read from the adapter before the first two rows are clicked, so the
            // expected order is the adapter's order.
            topics = (list.adapter as PublishTagsAdapter).data.take(2).map { it.id }
            (0..1).forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
            tap(tags.findViewById<View>(R.id.hearer).findViewById(R.id.tvNext))
        }
        pick(publisher, publisher.findViewById(R.id.tvInstrument), PublishInstrumentActivity::class.java) { tools ->
            val list = tools.findViewById<RecyclerView>(R.id.recyclerInstrument)
            AppHarness.waitForRows(list, "my instruments")
            (0..1).forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
            tap(tools.findViewById<View>(R.id.hearer).findViewById(R.id.tvNext))
        }
        // The two topics and the two instruments chosen each show on screen (scrolled to), apart.
        AppHarness.frame()
        // For each chosen list, the list is scrolled fully onto the screen and a frame is drawn
        // before its rows are measured.
        for (chosen in listOf(R.id.recyclerTags, R.id.recyclerInstrument).map { publisher.findViewById<RecyclerView>(it) }) {
            chosen.requestRectangleOnScreen(Rect(0, 0, chosen.width, chosen.height), true)
            AppHarness.frame()
            // onScreen fills each Rect with the row's visible bounds. first.right < second.left
            // then means the rows sit side by side without overlapping.
            val (first, second) = (0..1).map { Rect().apply { assertTrue("chosen item $it on screen", onScreen(chosen.findViewHolderForAdapterPosition(it)!!.itemView, this)) } }
            assertTrue("chosen items apart", first.right < second.left)
        }
        publisher.findViewById<EditText>(R.id.etContent).setText("夏夜 live")
        // Publishing from the header's tvNext finishes the publisher once the upload is handed
        // off.
        tap(publisher.findViewById<View>(R.id.headerView).findViewById(R.id.tvNext))
        waitFor("the upload started") { publisher.isFinishing }
        // The service is built from the intent the publisher started; startCommand gets flags 0
        // and start id 1.
        Robolectric.buildService(UpLoadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        // Polled under the store lock because the upload writes the work while the test waits.
        waitFor("the work stored") { synchronized(store.lock) { store.works.all.any { it.uid == user.id } } }
        // single also checks that the user has exactly one work.
        val work = synchronized(store.lock) { store.works.all.single { it.uid == user.id } }
        // Type 1, the written title and the topics in adapter order must all match.
        assertEquals(listOf(1, "夏夜 live", topics), listOf(work.type, work.txt, work.tags))
        assertEquals(listOf("jpg", "png"), work.pics.map { it.substringAfterLast('.') })
        // Each stored object under "uu-media/<key>" must hold exactly the bytes written earlier,
        // in the same order as the photo files.
        assertEquals(photos.map { it.readBytes().toList() }, work.pics.map { store.objects["uu-media/$it"]!!.bytes.toList() })
    }
}
