/*
 * Records sections in a duet recorder cell of type 0 and checks their total length, the draft that
 * keeps them, and the file they are joined into. Robolectric's main looper is paused, so time
 * passes only when idleFor advances it: record() starts a section, advances the clock by its
 * length, stops it, and then runs the tasks the stop posted. Sections are kept in PLDraftBox under
 * the tag given to the constructor, so each test uses its own tag, and a new view built with the
 * same tag goes on from that draft. concatSections reports through callbacks, which run only once
 * the looper is idled afterwards.
 */
package com.uu.main.widget.shortvideo

import android.Manifest
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.qiniu.pili.droid.shortvideo.PLDraftBox
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Recording sections in the duet recorder cell (CameraAndVideoView, type 0) on the recorder
 * stand-in: the sections are joined into the file the publish flow is handed.
 */
@OptIn(ExperimentalStdlibApi::class)
@RunWith(RobolectricTestRunner::class)
class CameraAndVideoViewTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // Camera and audio permissions are granted on the application before any activity or view
        // is built.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    // The view updates its section list through View.post, so it has to be attached.
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun record(view: CameraAndVideoView, ms: Long) {
        view.start(0)
        // Advancing the clock by ms sets the section's length; getDuration then sums these, as
        // 3000 + 4000 = 7000 below.
        idleFor(ms)
        view.stop()
        // Runs what stop() posted, so the section list is up to date before the next start.
        idleFor(0)
    }

    @Test
    fun twoSectionsAreJoinedIntoTheVideoThatIsPublished() {
        val view = CameraAndVideoView(activity, 0, "duet_0")
        activity.setContentView(view)
        // Lets the tasks the view posted on attach run before recording starts.
        idleFor(0)

        record(view, 3000)
        record(view, 4000)
        assertEquals(7000L, view.getDuration())
        assertTrue(view.isRecord())

        var joined: String? = null
        // The first callback is ignored, the second receives the joined file's path, and the third
        // fails the test.
        view.concatSections({}, { joined = it }, { fail("concat failed") })
        idleFor(0)

        val video = view.getCameraVideo()
        // The cell's video is the joined file, with the cell's type 0.
        assertEquals(joined, video.path)
        assertEquals(0, video.type)
        assertTrue(File(video.path).isFile)
        // The joined file lasts as long as its two sections together.
        assertEquals(7000L, PLMediaFile(video.path).durationMs)
    }

    @Test
    fun aReopenedDraftGoesOnFromItsSections() {
        val first = CameraAndVideoView(activity, 0, "duet_1")
        activity.setContentView(first)
        idleFor(0)
        record(first, 2000)
        record(first, 1000)
        first.destroy()
        // destroy() leaves the draft in PLDraftBox with both sections.
        assertEquals(2, PLDraftBox.getInstance(activity).getDraftByTag("duet_1")!!.sectionCount)

        val reopened = CameraAndVideoView(activity, 0, "duet_1")
        activity.setContentView(reopened)
        idleFor(0)
        // The reopened view reads 2000 + 1000 = 3000 ms from the draft.
        assertEquals(3000L, reopened.getDuration())
        record(reopened, 1500)

        var joined: String? = null
        reopened.concatSections({}, { joined = it }, { fail("concat failed") })
        idleFor(0)
        // 3000 ms from the draft plus the new 1500 ms section give 4500 ms.
        assertEquals(4500L, PLMediaFile(joined).durationMs)
        assertFalse(joined.isNullOrEmpty())
    }

    @Test
    fun theCameraRecordsAgainAfterItsCellHeldAVideo() {
        val view = CameraAndVideoView(activity, 0, "duet_2")
        activity.setContentView(view)
        idleFor(0)
        // The cell is switched to type 1 and back to 0 before anything is recorded.
        view.changeType(1, false)
        view.changeType(0)
        idleFor(0)
        record(view, 2000)
        // Only the new section counts after switching back.
        assertEquals(2000L, view.getDuration())
    }

    @Test
    fun aSectionAfterSixMinutesRecordsOnUpToTheTenMinuteCap() {
        val view = CameraAndVideoView(activity, 0, "duet_3")
        activity.setContentView(view)
        idleFor(0)
        // 6 * 60_000 = 360000 ms in one section; the next 2000 ms section still records, giving
        // 362000.
        record(view, 6 * 60_000L)
        record(view, 2000)
        assertEquals(6 * 60_000L + 2000, view.getDuration())
    }
}
