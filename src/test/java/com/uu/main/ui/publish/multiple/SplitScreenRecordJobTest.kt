package com.uu.main.ui.publish.multiple

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.uu.AppHarness
import com.uu.AppHarness.waitFor
import com.uu.Taps.finger
import com.uu.Taps.next
import com.uu.Taps.onScreen
import com.uu.Taps.tap
import com.uu.Taps.textView
import com.uu.main.R
import com.uu.main.adapter.WorkPullAdapter
import com.uu.main.fragment.MyFragment2
import com.uu.main.fragment.NewMyWorkFragment
import com.uu.main.record.BottomFragment
import com.uu.main.record.ChooseActivity
import com.uu.main.record.base.CellInnerViewRecord
import com.uu.main.service.UpLoadService
import com.uu.main.ui.publish.PublishDialogActivity
import com.uu.main.ui.publish.video.CoverSteps
import com.uu.main.ui.publish.video.PublishVideoDetailActivity
import com.uu.main.widget.shortvideo.CameraAndVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * J10: from "+" → multi, the recorder's layout chooser gives a two-cell layout, each cell is
 * recorded in turn, the preview mixes them, and the publish screen sends the work with its cover,
 * layout and both streams.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SplitScreenRecordJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : View> all(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { all(root.getChildAt(it), type) }
        else -> emptyList()
    }

    private fun cells(screen: Activity) = all(screen.window.decorView, CellInnerViewRecord::class.java)

    private fun camera(screen: Activity) =
        all(screen.window.decorView, CameraAndVideoView::class.java).singleOrNull { it.currentType == 0 }

    /** Records about seven seconds in the camera cell. */
    private fun record(recorder: Activity, speakerAsked: Boolean) {
        val record = recorder.findViewById<View>(R.id.btnPlay)
        tap(record)
        if (speakerAsked) ShadowDialog.getLatestDialog().run {
            assertTrue(listOf(R.id.title_tv, R.id.content_tv).all { findViewById<TextView>(it).text.isNotBlank() })
            tap(findViewById(R.id.confirm_tv))
        }
        waitFor("the countdown") { record.isClickable }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000))
        tap(record)
    }

    /** Runs [action] on [screen] and waits until it starts its next screen, which it gives back. */
    private fun waitForStart(screen: Activity, action: () -> Unit): Intent {
        action()
        var started: Intent? = null
        waitFor("the next screen") { shadowOf(screen).peekNextStartedActivity().also { started = it } != null }
        return started!!
    }

    @Test
    fun aTwoCellRecordingIsMixedAndPublished() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val user = AppHarness.login("13711110041")
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 2)
        tap(next(PublishDialogActivity::class.java).get().findViewById(R.id.btnMulti))
        val recorder = next(CameraVideoActivity::class.java).get()
        waitFor("the camera") { camera(recorder) != null }

        finger(recorder.findViewById(R.id.chooseTv))
        val asked = shadowOf(app).peekNextStartedActivity()
        val chooser = next(ChooseActivity::class.java).get()
        val page = chooser.supportFragmentManager.fragments.filterIsInstance<BottomFragment>().first { it.index == 0 }
        val tiles = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppHarness.waitForRows(tiles, "layouts")
        tiles.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // "2_2": two cells side by side
        AppHarness.idle()
        val frame = chooser.findViewById<View>(R.id.fl) // the chosen frame at a real size, no 删除 before a drag
        assertTrue(onScreen(frame) && frame.height > frame.width / 2 && !chooser.findViewById<View>(R.id.deleteRl).isShown)
        tap(chooser.findViewById(R.id.confirm_tv))
        waitFor("the chosen layout") { chooser.isFinishing }
        shadowOf(recorder).receiveResult(asked, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        waitFor("two cells") { cells(recorder).size == 2 }

        record(recorder, true)
        val take = cells(recorder)[0]
        assertTrue(listOf(textView(take, "拍摄")!!, take.findViewById(R.id.tvCameraDuration)).all { onScreen(it) })
        finger(cells(recorder)[1]) // a finger in the cell's middle starts its take
        waitFor("the second camera") { camera(recorder)?.parent == cells(recorder)[1] }
        record(recorder, false)
        tap(recorder.findViewById(R.id.btnNext))
        val preview = next(MultiplePreviewActivity::class.java).get()
        val grid = preview.findViewById<ViewGroup>(R.id.fl)
        waitFor("the grid") { grid.childCount > 0 }
        assertTrue(onScreen(grid) && onScreen(grid.getChildAt(0)) && grid.height > grid.width / 2 && onScreen(preview.findViewById(R.id.btnPlay)))
        val menu = preview.findViewById<View>(R.id.mainController)
        val cut = preview.findViewById<View>(R.id.videoCutController)
        val menuAt = IntArray(2).also { menu.getLocationOnScreen(it) }
        val swap = { button: View -> finger(button); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
        swap(textView(menu, "剪辑")!!) // the cut panel in the menu's place
        assertTrue(onScreen(cut) && !onScreen(menu) && IntArray(2).also { cut.getLocationOnScreen(it) }.contentEquals(menuAt))
        swap(textView(cut, "确定")!!)
        assertTrue(onScreen(menu) && !onScreen(cut))
        val toPublish = waitForStart(preview) { tap(preview.findViewById(R.id.btnMix)) }
        assertEquals("2_2", toPublish.getStringExtra("KEY_MUL_RECORD_VIDEO_LAYOUT"))
        val publisher = next(PublishVideoDetailActivity::class.java).get()
        publisher.findViewById<EditText>(R.id.etContent).setText("two takes")

        CoverSteps.frameAsCover(publisher)

        tap(publisher.findViewById(R.id.btnPublish))
        waitFor("the upload started") { publisher.isFinishing }
        Robolectric.buildService(UpLoadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val works = AppHarness.server.store.works
        waitFor("the work stored") { synchronized(AppHarness.server.store.lock) { works.all.any { it.uid == user.id } } }
        val work = works.all.single { it.uid == user.id }
        assertEquals("2_2", work.mergeLayout)
        assertEquals(2, work.mergeStream.size)
        assertEquals(2, work.pics.size + work.videos.size)

        AppHarness.clickTab(main, 4)
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MyFragment2>().single()
            .childFragmentManager.fragments.filterIsInstance<NewMyWorkFragment>().single()
        val list = mine.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the work in the Me tab") {
            AppHarness.frame()
            (list.adapter as? WorkPullAdapter)?.data?.any { it.work_id == work.id } == true
        }
    }
}
