/*
 * Exercises the split-screen recorder under Robolectric on a 360 x 640 dp screen. Two tests record
 * both cells of a side-by-side layout: one publishes the mix, and the other keeps it as a draft. A
 * third test checks how the metronome view rotates. Helpers find views by type under a root,
 * record in the current camera cell, wait for the next started screen and send synthetic drag
 * gestures. Results of started screens are handed back with receiveResult. Each upload is
 * completed by building the upload service from its started intent and polling the stub store
 * under its lock.
 */
package com.uu.main.ui.publish.multiple

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.os.Looper
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.uu.AppHarness
import com.uu.AppHarness.waitFor
import com.uu.Taps.finger
import com.uu.Taps.next
import com.uu.Taps.onScreen
import com.uu.Taps.shownTexts
import com.uu.Taps.tap
import com.uu.Taps.textView
import com.uu.common.db.RoomDatabaseUtils
import com.uu.main.MainActivity
import com.uu.main.R
import com.uu.main.adapter.WorkPullAdapter
import com.uu.main.fragment.MyFragment2
import com.uu.main.fragment.NewMyWorkFragment
import com.uu.main.record.BottomFragment
import com.uu.main.record.ChooseActivity
import com.uu.main.record.base.BaseCellView
import com.uu.main.record.base.CellInnerViewRecord
import com.uu.main.record.bean.CameraVideo
import com.uu.main.record.view.MetrLayout
import com.uu.main.service.UpLoadService
import com.uu.main.ui.publish.PublishDialogActivity
import com.uu.main.ui.publish.video.CoverSteps
import com.uu.main.ui.publish.video.PublishVideoDetailActivity
import com.uu.main.widget.shortvideo.CameraAndVideoView
import com.uu.main.widget.shortvideo.RangeSlider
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
import java.io.File
import java.time.Duration

/**
 * From "+" → multi, the recorder's layout chooser gives a two-cell layout, each cell is
 * recorded in turn, the preview mixes them, and the publish screen sends the work with its cover,
 * layout and both streams, or keeps it as a draft with its layout and takes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SplitScreenRecordJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Depth-first search in child order that does not look inside a matching view, so the lists
     * come back in layout order; cells(...)[0] and [1] rely on that order.
     */
    private fun <T : View> all(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { all(root.getChildAt(it), type) }
        else -> emptyList()
    }

    private fun cells(screen: Activity) = all(screen.window.decorView, CellInnerViewRecord::class.java)

    /**
     * singleOrNull gives null both when no camera view has currentType 0 and when more than one
     * has it.
     */
    private fun camera(screen: Activity) =
        all(screen.window.decorView, CameraAndVideoView::class.java).singleOrNull { it.currentType == 0 }

    /** Records about seven seconds in the camera cell. */
    private fun record(recorder: Activity, speakerAsked: Boolean) {
        val record = recorder.findViewById<View>(R.id.btnPlay)
        tap(record)
        // Only the first take is expected to raise the dialog; its title and content must be
        // non-blank before it is confirmed.
        if (speakerAsked) ShadowDialog.getLatestDialog().run {
            assertTrue(listOf(R.id.title_tv, R.id.content_tv).all { findViewById<TextView>(it).text.isNotBlank() })
            tap(findViewById(R.id.confirm_tv))
        }
        // The record button becomes clickable again once the countdown after the first tap has
        // run.
        waitFor("the countdown") { record.isClickable }
        // Seven seconds of main-looper time pass between the start tap and the stop tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000))
        tap(record)
    }

    /** Runs [action] on [screen] and waits until it starts its next screen, which it gives back. */
    private fun waitForStart(screen: Activity, action: () -> Unit): Intent {
        action()
        var started: Intent? = null
        // Each poll peeks without consuming, so the intent stays queued for the later next(...)
        // call.
        waitFor("the next screen") { shadowOf(screen).peekNextStartedActivity().also { started = it } != null }
        return started!!
    }

    /** A finger down on [view] at ([x0], [y0]) of it, moved in steps to ([x1], [y1]), [held] there, then lifted. */
    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float, held: () -> Unit = {}) {
        // Touch coordinates are given relative to the view, and this offset converts them to
        // window coordinates.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Events go to the root view, so parents see them the way they would see a real touch; the
        // looper is idled after each one.
        val send = { action: Int, x: Float, y: Float ->
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + y, 0)); AppHarness.idle()
        }
        send(MotionEvent.ACTION_DOWN, x0, y0)
        // Ten even steps that end exactly on the target. For example, x0 = 0 and x1 = 100 give 10,
        // 20, …, 100.
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10)
        // held runs while the finger is still down, before ACTION_UP is sent.
        held()
        send(MotionEvent.ACTION_UP, x1, y1)
    }

    /** From the main screen's "+" into the split-screen recorder, its camera up. */
    private fun openRecorder(main: MainActivity): CameraVideoActivity {
        // Camera, audio and storage permissions are granted before the recorder opens, so its
        // camera can start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppHarness.clickTab(main, 2)
        tap(next(PublishDialogActivity::class.java).get().findViewById(R.id.btnMulti))
        // Returns only once a camera view with currentType 0 exists in the recorder.
        return next(CameraVideoActivity::class.java).get().also { recorder -> waitFor("the camera") { camera(recorder) != null } }
    }

    /** Taps the layout at [position] on the first page of [chooser]. */
    private fun pickLayout(chooser: ChooseActivity, position: Int) {
        // The BottomFragment whose index is 0 is taken to be the first page.
        val page = chooser.supportFragmentManager.fragments.filterIsInstance<BottomFragment>().first { it.index == 0 }
        val tiles = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppHarness.waitForRows(tiles, "layouts")
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppHarness.idle()
    }

    /**
     * Returns the first run of digits and dots in the text multiplied by 1000. For example, "3.5"
     * gives 3500.0, the unit compared with PLMediaFile durations below.
     */
    private fun seconds(view: TextView) = Regex("[0-9.]+").find(view.text)!!.value.toDouble() * 1000

    @Test
    fun aTwoCellRecordingIsMixedAndPublished() {
        val user = AppHarness.login("13711110041")
        val main = AppHarness.startMain()
        val recorder = openRecorder(main)

        finger(recorder.findViewById(R.id.chooseTv))
        val asked = shadowOf(app).peekNextStartedActivity()
        // recreate rebuilds the chooser before it is used, and the layout pick must still work
        // afterwards.
        val chooser = next(ChooseActivity::class.java).recreate().get() // as after a turn of the screen
        pickLayout(chooser, 2) // "2_2": two cells side by side
        val frame = chooser.findViewById<View>(R.id.fl) // the chosen frame at a real size, no 删除 before a drag
        // The frame must be on screen, taller than half its width, and the deleteRl area hidden.
        assertTrue(onScreen(frame) && frame.height > frame.width / 2 && !chooser.findViewById<View>(R.id.deleteRl).isShown)
        tap(chooser.findViewById(R.id.confirm_tv))
        waitFor("the chosen layout") { chooser.isFinishing }
        // The chooser's result is handed back against the peeked request; the recorder then
        // rebuilds into two cells.
        shadowOf(recorder).receiveResult(asked, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        waitFor("two cells") { cells(recorder).size == 2 }

        // true: the first take expects the dialog, while the second take at 298 passes false.
        record(recorder, true)
        val take = cells(recorder)[0]
        // The recorded cell shows "拍摄" and its duration on screen.
        assertTrue(listOf(textView(take, "拍摄")!!, take.findViewById(R.id.tvCameraDuration)).all { onScreen(it) })
        finger(cells(recorder)[1]) // a finger in the cell's middle starts its take
        // The camera counts as moved once its view's parent is the second cell.
        waitFor("the second camera") { camera(recorder)?.parent == cells(recorder)[1] }
        record(recorder, false)
        finger(recorder.findViewById(R.id.chooseTv)) // a take's cell held over the chooser's top shows 删除; letting go removes it
        val again = next(ChooseActivity::class.java).get()
        // Waits until the chooser's layout view has two cells that both hold a video.
        waitFor("the takes") { (again.findViewById<ViewGroup>(R.id.fl).getChildAt(0) as? BaseCellView)?.fetchCellViews()?.count { it.hasVideo() } == 2 }
        val held = (again.findViewById<ViewGroup>(R.id.fl).getChildAt(0) as BaseCellView).fetchCellViews().first { it.hasVideo() }
        val top = IntArray(2).also { held.getLocationInWindow(it) }[1].toFloat()
        // The finger ends at y = -top relative to the cell, which is the window's top edge: with
        // top = 300, the final y is 300 + (-300) = 0. deleteRl must be on screen while the finger
        // is held.
        drag(held, held.width / 2f, held.height / 2f, held.width / 2f, -top) { assertTrue(onScreen(again.findViewById(R.id.deleteRl))) }
        assertTrue(!held.hasVideo())
        // Closed with finish, so no result goes back to the recorder.
        again.finish()
        tap(recorder.findViewById(R.id.btnNext))
        val preview = next(MultiplePreviewActivity::class.java).get()
        val grid = preview.findViewById<ViewGroup>(R.id.fl)
        waitFor("the grid") { grid.childCount > 0 }
        // The grid must show, be taller than half its width, and have a play button on screen.
        assertTrue(onScreen(grid) && onScreen(grid.getChildAt(0)) && grid.height > grid.width / 2 && onScreen(preview.findViewById(R.id.btnPlay)))
        val menu = preview.findViewById<View>(R.id.mainController)
        val cut = preview.findViewById<View>(R.id.videoCutController)
        val menuAt = IntArray(2).also { menu.getLocationOnScreen(it) }
        // Each panel swap is a finger tap followed by 300 ms of main-looper time before anything
        // is checked.
        val swap = { button: View -> finger(button); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
        swap(textView(menu, "剪辑")!!) // the cut panel in the menu's place
        // The cut panel must take the menu's exact screen position, saved in menuAt before the
        // swap.
        assertTrue(onScreen(cut) && !onScreen(menu) && IntArray(2).also { cut.getLocationOnScreen(it) }.contentEquals(menuAt))
        val steps = listOf(R.id.tvStart1, R.id.tvStartController, R.id.tvStart2, R.id.tvEnd1, R.id.tvEndController, R.id.tvEnd2)
        assertEquals(listOf("后退", "开始", "前进", "后退", "结束", "前进"), steps.map { cut.findViewById<TextView>(it).text.toString() })
        val slider = cut.findViewById<RangeSlider>(R.id.rangeSlider) // the end thumb dragged a seventh in, 确定
        // thumb is 7 dp in pixels. On a width of 700 px at density 2, the end drag runs from 686
        // to 600 (six sevenths of the width).
        val (thumb, y) = 7 * slider.resources.displayMetrics.density to slider.height / 2f
        drag(slider, slider.width - thumb, y, slider.width * 6 / 7f, y)
        // The end time after the drag, in the units seconds returns.
        val end = seconds(cut.findViewById(R.id.tvVideoEnd))
        swap(textView(cut, "确定")!!)
        assertTrue(onScreen(menu) && !onScreen(cut))
        // Selects the grid cell at index by tapping its index-th GLSurfaceView.
        val cell = { index: Int -> swap(all(grid, GLSurfaceView::class.java)[index]) }
        cell(1); swap(textView(menu, "剪辑")!!); swap(textView(cut, "确定")!!) // cell 2's cut panel, nothing changed
        cell(0); swap(textView(menu, "剪辑")!!) // cell 1's start thumb a seventh in: times where the thumbs stand in the whole clip
        drag(slider, thumb, y, slider.width / 7f, y)
        // Moving the start thumb must leave the end time read earlier unchanged.
        assertEquals(end, seconds(cut.findViewById(R.id.tvVideoEnd)), 0.0)
        // The start time must be within 50 of leftIndex × 50.
        assertEquals(slider.leftIndex * 50.0, seconds(cut.findViewById(R.id.tvVideoStart)), 50.0)
        // The kept length is later compared with the first uploaded stream.
        val kept = end - seconds(cut.findViewById(R.id.tvVideoStart))
        swap(textView(cut, "确定")!!)
        swap(textView(menu, "剪辑")!!) // dragged further, then 取消: the published cell keeps what 确定 kept
        drag(slider, slider.width / 7f, y, slider.width * 2 / 7f, y)
        // 取消 must discard this further drag, so the published cell keeps the 确定 state.
        swap(textView(cut, "取消")!!)
        cell(1) // the second cell's volume dragged, then 取消
        swap(textView(menu, "音量")!!)
        val volume = preview.findViewById<View>(R.id.volumeController)
        val all = volume.findViewById<CheckBox>(R.id.checkMultiple)
        // "全部" must be shown only by the checkMultiple box, and that box must be on screen.
        assertTrue(shownTexts(volume, "全部") == listOf(all) && onScreen(all))
        val seek = volume.findViewById<SeekBar>(R.id.seekBar)
        val before = seek.progress
        drag(seek, seek.width / 2f, seek.height / 2f, seek.width * 0.3f, seek.height / 2f)
        // Dragging from the middle to 30% of the width must lower the progress.
        assertTrue(seek.progress < before)
        swap(textView(volume, "取消")!!)
        val toPublish = waitForStart(preview) { tap(preview.findViewById(R.id.btnMix)) }
        assertEquals("2_2", toPublish.getStringExtra("KEY_MUL_RECORD_VIDEO_LAYOUT"))
        // The second path's volume is still the pre-drag progress divided by 100 (progress 100
        // gives 1.0), because 取消 dropped the change.
        assertEquals(before / 100f, toPublish.getParcelableArrayListExtra<CameraVideo>("paths")!![1].volume)
        val publisher = next(PublishVideoDetailActivity::class.java).get()
        publisher.findViewById<EditText>(R.id.etContent).setText("two takes")

        CoverSteps.frameAsCover(publisher)

        tap(publisher.findViewById(R.id.btnPublish))
        waitFor("the upload started") { publisher.isFinishing }
        // The upload runs from the intent the publisher started.
        Robolectric.buildService(UpLoadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val works = AppHarness.server.store.works
        // Polled under the lock because the upload adds the work while the test waits.
        waitFor("the work stored") { synchronized(AppHarness.server.store.lock) { works.all.any { it.uid == user.id } } }
        val work = works.all.single { it.uid == user.id }
        assertEquals("2_2", work.mergeLayout)
        assertEquals(2, work.mergeStream.size)
        val length = { key: String -> // the trimmed cell's stream is the kept part, the other's the whole take
            val file = File.createTempFile("stream", ".mp4").apply { writeBytes(AppHarness.server.store.objects["uu-media/$key"]!!.bytes) }
            PLMediaFile(file.path).durationMs
        }
        // The first stream's length must be within 20 ms of the trimmed span.
        assertEquals(kept, length(work.mergeStream[0]).toDouble(), 20.0)
        // The untrimmed cell's stream must be as long as the work's first video.
        assertEquals(length(work.videos[0]), length(work.mergeStream[1]))
        // Pictures and videos must together number two files.
        assertEquals(2, work.pics.size + work.videos.size)

        // Tab index 4 holds MyFragment2, whose child NewMyWorkFragment lists the user's works.
        AppHarness.clickTab(main, 4)
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MyFragment2>().single()
            .childFragmentManager.fragments.filterIsInstance<NewMyWorkFragment>().single()
        val list = mine.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A frame is drawn on each poll so the list can bind the newly loaded data.
        waitFor("the work in the Me tab") {
            AppHarness.frame()
            (list.adapter as? WorkPullAdapter)?.data?.any { it.work_id == work.id } == true
        }
    }

    @Test
    fun aRecordingKeptAsADraftOnThePublishScreenKeepsItsLayoutAndTakes() {
        val user = AppHarness.login("13711110042")
        val main = AppHarness.startMain()
        val recorder = openRecorder(main)
        // The chooser's request is captured here and answered at 391.
        val asked = waitForStart(recorder) { finger(recorder.findViewById(R.id.chooseTv)) }
        val chooser = next(ChooseActivity::class.java).get()
        pickLayout(chooser, 2) // "2_2"
        tap(chooser.findViewById(R.id.confirm_tv))
        waitFor("the chosen layout") { chooser.isFinishing }
        shadowOf(recorder).receiveResult(asked, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        waitFor("two cells") { cells(recorder).size == 2 }
        record(recorder, true)
        finger(cells(recorder)[1])
        waitFor("the second camera") { camera(recorder)?.parent == cells(recorder)[1] }
        record(recorder, false)
        waitForStart(recorder) { tap(recorder.findViewById(R.id.btnNext)) }
        val preview = next(MultiplePreviewActivity::class.java).get()
        waitFor("the grid") { preview.findViewById<ViewGroup>(R.id.fl).childCount > 0 }
        waitForStart(preview) { tap(preview.findViewById(R.id.btnMix)) }
        val publisher = next(PublishVideoDetailActivity::class.java).get()
        publisher.findViewById<EditText>(R.id.etContent).setText("kept for later")
        // Saving to the draft box finishes the publisher without starting an upload.
        tap(publisher.findViewById(R.id.btnDraftBox))
        waitFor("the draft kept") { publisher.isFinishing }

        // The single draft shown for this user must carry the title, the layout in fid, and two
        // take files that exist on disk.
        val draft = RoomDatabaseUtils.getInstance().draftBoxDao().queryShowAsync(user.id)!!.single()
        assertEquals("kept for later", draft.title)
        assertEquals("2_2", draft.fid)
        assertEquals(2, draft.multipleVideos!!.count { File(it.videoPath).isFile })
    }

    @Test
    fun aThreeBeatMetronomeSwingsToTheOtherSideOnEveryBeat() {
        // Laid out at 300 x 300 so draw has a size to work with.
        val metronome = MetrLayout(app, null).apply { layout(0, 0, 300, 300) }
        val sides = mutableListOf<Float>()
        // Records every rotate angle draw asks for, in order.
        val canvas = object : Canvas() { override fun rotate(degrees: Float) { sides += degrees } }
        metronome.rotateAnim(3, 100)
        // Four draws, with 100 ms of main-looper time after each, give four angles.
        repeat(4) { metronome.draw(canvas); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        metronome.stopAnim()
        // The angle alternates between -30 and 30 on each draw.
        assertEquals(listOf(-30f, 30f, -30f, 30f), sides)
    }
}
