/*
 * Robolectric tests that drive TXDetailPlayer and TXPlayer with a generated MP4 file and check the
 * on-screen text, what the callbacks and EventBus receive, and playState. Each test calls play(),
 * waits with idleUntil for loading that happens off the main thread, then advances the main
 * looper's clock with idleFor so timed updates run on a predictable clock. In these checks
 * playState 1 goes with playing and 2 with paused.
 */
package com.tencent.liteav.demo.play.controller.controler

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.liteav.demo.play.R
import com.uu.main.callback.OnSuperPlayerVCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * A work's video played through TXDetailPlayer (detail) and TXPlayer (feed) on the player stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerViewTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()

    /** An MP4 holding only a movie header of durationMs (all the player stand-in reads). */
    private fun video(durationMs: Int): File {
        val file = tmp.newFile("work.mp4")
        // The boxes are sized by hand: ftyp is 16 bytes (4-byte size, the 8 bytes ftypisom and one
        // int), moov is its 8-byte header plus the 108-byte mvhd, and mvhd is its 8-byte header
        // plus 5 ints and 80 zero bytes.
        DataOutputStream(FileOutputStream(file)).use { out ->
            out.writeInt(16); out.writeBytes("ftypisom"); out.writeInt(0x200)
            out.writeInt(8 + 8 + 100); out.writeBytes("moov")
            out.writeInt(8 + 100); out.writeBytes("mvhd")
            // Version/flags and two time fields come first, then a timescale of 1000 units a
            // second, so durationMs counts milliseconds.
            out.writeInt(0); out.writeInt(0); out.writeInt(0)
            out.writeInt(1000); out.writeInt(durationMs)
            out.write(ByteArray(100 - 20))
        }
        return file
    }

    /** The stand-in reads the source off the main thread; runs main-thread tasks until cond holds. */
    private fun idleUntil(cond: () -> Boolean) {
        // Up to 500 rounds with 10 ms sleeps, about 5 s of real time, before the test fails; the
        // sleep gives the loading thread time to post its result.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun detailVideoStartsShowsProgressAndPausesAndResumes() {
        val player = TXDetailPlayer(context)
        val reported = mutableListOf<Int>()
        var began = false
        player.setPlayerViewCallback(object : OnSuperPlayerVCallback() {
            override fun onPlayBegin() {
                began = true
            }

            override fun onProgress(progress: Int) {
                reported.add(progress)
            }
        })
        val group = FrameLayout(context)
        // play() is handed the container, and the player is expected to add itself as its first
        // child.
        player.play(video(10_000).absolutePath, group)
        val view = player.fetchPlayer()
        idleUntil { view.playState == 1 }
        assertTrue(began)
        assertEquals(player, group.getChildAt(0))

        idleFor(2000)
        val current = player.findViewById<TextView>(R.id.tv_current)
        assertEquals("00:02/00:10", current.text.toString())
        // Progress is reported as a percentage: 2000 of 10000 ms gives 20.
        assertEquals(20, reported.last())
        assertEquals(10_000L, player.fetchCurrentDuration())

        player.onPause()
        assertEquals(2, view.playState)
        idleFor(1000)
        // A paused player keeps its time text unchanged while the clock runs on.
        assertEquals("00:02/00:10", current.text.toString())

        player.onResume()
        assertEquals(1, view.playState)
        idleFor(1000)
        // After resuming, one more second moves the time from 2 s to 3 s.
        assertEquals("00:03/00:10", current.text.toString())
    }

    @Test
    fun detailSeekFromTheBarMovesTheVideo() {
        val player = TXDetailPlayer(context)
        player.play(video(10_000).absolutePath, FrameLayout(context))
        idleUntil { player.fetchPlayer().playState == 1 }
        idleFor(500)

        // Releasing the bar at 50 seeks to 50% of 10 s, i.e. 5 s; after one more second of
        // playback the label reads 00:06.
        player.onStopTrackingTouch(50)
        idleFor(1000)
        assertEquals("00:06/00:10", player.findViewById<TextView>(R.id.tv_current).text.toString())
    }

    @Test
    fun anUnreadableVideoLeavesThePlayerPaused() {
        val player = TXDetailPlayer(context)
        var began = false
        player.setPlayerViewCallback(object : OnSuperPlayerVCallback() {
            override fun onPlayBegin() {
                began = true
            }
        })
        player.play(File(tmp.root, "missing.mp4").absolutePath, FrameLayout(context))
        // Right after play() the state is 3; once the missing file fails to load it becomes 2, and
        // onPlayBegin is never called.
        assertEquals(3, player.fetchPlayer().playState)
        idleUntil { player.fetchPlayer().playState == 2 }
        assertTrue(!began)
    }

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(t, t, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    @Test
    fun aSentDanmakuScrollsAcrossAndReportsItsJsonWhenTapped() {
        val player = TXDetailPlayer(context)
        // A fixed 1000 x 600 size gives the danmaku real positions, so a tap can hit one.
        player.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        player.layout(0, 0, 1000, 600)
        val tapped = mutableListOf<String>()
        player.setOnDanmakuClickListener { tapped.add(it) }
        player.play(video(10_000).absolutePath, FrameLayout(context))
        idleUntil { player.fetchPlayer().playState == 1 }

        player.sendDanMu("hello", "{\"uid\":5}", true)
        // Halfway through its 3.8 s crossing a danmaku is centred on the view.
        idleFor(1900)
        // x = 500 is the centre of the 1000 px width, which is where the danmaku should be at this
        // moment.
        tap(player, 500f, 5f)
        assertEquals(listOf("{\"uid\":5}"), tapped)

        player.setDanVisible(false)
        tap(player, 500f, 5f)
        // With danmaku hidden, the same tap reaches no danmaku, so the list keeps its single
        // entry.
        assertEquals(1, tapped.size)
    }

    class StartPlaySubscriber {
        val events = mutableListOf<StartPlayEvent>()

        @Subscribe
        fun onStartPlay(event: StartPlayEvent) {
            events.add(event)
        }
    }

    @Test
    fun feedVideoAnnouncesItsStartAndPauses() {
        val subscriber = StartPlaySubscriber()
        // Unregistering in finally keeps the subscriber off the default bus for later tests, even
        // when an assertion fails.
        EventBus.getDefault().register(subscriber)
        try {
            val player = TXPlayer(context)
            player.play(video(5_000).absolutePath, "title", FrameLayout(context), false, "FocusFragment", 7)
            idleUntil { player.getPlayState() == 1 }
            assertEquals(1, subscriber.events.size)
            assertEquals("FocusFragment", subscriber.events[0].from)
            assertEquals(7, subscriber.events[0].position)

            idleFor(1000)
            // One second into a 5 s video, the remaining time reads 00:04.
            assertEquals("00:04", player.findViewById<TextView>(R.id.time_left_tv).text.toString())
            player.onPause()
            assertEquals(2, player.getPlayState())
            player.onResume()
            assertEquals(1, player.getPlayState())
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}
