package com.uu.main.ui.publish.video

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.uu.AppHarness
import com.uu.AppHarness.waitFor
import com.uu.MediaStoreStandIn
import com.uu.common.bean.main.Video
import com.uu.common.bean.main.VideoImageList
import com.uu.Taps.next
import com.uu.Taps.tap
import com.uu.main.R
import com.uu.main.player.LocalVideoPlayerView
import com.uu.main.service.UpLoadService
import com.uu.main.ui.publish.PublishDialogActivity
import com.uu.main.viewmodel.PublishViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * From "+" → video, a clip from the phone's videos is picked and published with a
 * frame of it as the cover.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPublishJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aClipFromThePhoneIsPublishedWithAFrameAsCover() {
        val clip = File(app.cacheDir, "water.mp4")
        // The clip is copied out of the assets into a real file, so PLMediaFile and the upload can
        // read it by path.
        app.assets.open("water.mp4").use { input -> clip.outputStream().use { input.copyTo(it) } }
        // The phone's media store: the clip, with the size and length in its headers.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY).rows =
            PLMediaFile(clip.path).run { listOf(arrayOf<Any?>(clip.path, videoWidth, videoHeight, durationMs)) }
        // MediaInfo takes the clip's length and a preparation delay of 0, so the picker's player
        // can prepare immediately.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.path), MediaInfo(PLMediaFile(clip.path).durationMs.toInt(), 0)) // the phone's player
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val user = AppHarness.login("13711110095")
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 2)
        tap(next(PublishDialogActivity::class.java).get().findViewById(R.id.btnVideo))
        val picker = next(PublishVideoBaseActivity::class.java).get()
        val clips = picker.findViewById<RecyclerView>(R.id.videoSelectRecycler)
        // Each poll advances the main looper by 100 ms until the first clip row is bound.
        waitFor("the phone's videos") { // shown 300 ms after they are read
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            clips.findViewHolderForAdapterPosition(0) != null
        }
        // Selects the only listed clip; the header's tvNext then opens the publish details.
        tap(clips.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(picker.findViewById<View>(R.id.publishHeader).findViewById(R.id.tvNext))
        val publisher = next(PublishVideoDetailActivity::class.java).get()
        publisher.findViewById<EditText>(R.id.etContent).setText("water")

        val cover = CoverSteps.frameAsCover(publisher)

        tap(publisher.findViewById(R.id.btnPublish))
        waitFor("the upload started") { publisher.isFinishing }
        Robolectric.buildService(UpLoadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val store = AppHarness.server.store
        // Objects are keyed by the store's bucket and the work's key.
        fun stored(key: String?) = store.objects["${store.bucket}/$key"]
        waitFor("the work and its files stored") {
            // Waits until the work exists and every picture and video key it names has been
            // stored.
            synchronized(store.lock) { store.works.all.any { it.uid == user.id && (it.pics + it.videos).all { k -> stored(k) != null } } }
        }
        val work = store.works.all.single { it.uid == user.id }
        assertEquals(listOf(4, "water"), listOf(work.type, work.txt)) // 4: a portrait video (360 x 640)
        // The stored video must equal the original clip byte for byte.
        assertArrayEquals(clip.readBytes(), stored(work.videos.single())!!.bytes)
        // The stored cover must equal the file CoverSteps returned.
        assertArrayEquals(cover.readBytes(), stored(work.pics.single())!!.bytes)
    }

    /** The cover screen's strip of six frames still shows the five that a six-second clip gives when its first cannot be read. */
    @Test
    fun framesAreShownWhenOneOfThemCannotBeRead() {
        val clip = Video().apply { path = File(app.cacheDir, "six.mp4").path; duration = 6000 }
        // Frames are added at 1 to 5 seconds in microseconds; none exists at time 0, so the first
        // frame cannot be read.
        for (second in 1L..5L) ShadowMediaMetadataRetriever.addFrame(clip.path, second * 1_000_000, Bitmap.createBitmap(60, 60, Bitmap.Config.RGB_565))
        var shown: List<VideoImageList>? = null
        // The error callback rethrows, so a failure ends the test instead of leaving shown null.
        PublishViewModel().getVideoFrameThumbnail(clip, 6, 6, { shown = it }, { throw it })
        waitFor("the frames") { shown != null }
        // Position 0 is absent and positions 1 to 5 keep their order.
        assertEquals(listOf(1, 2, 3, 4, 5), shown!!.map { it.pos })
    }

    /** The picker's player, given a six-second clip while its controls are hidden, shows that length on them once they are shown. */
    @Test
    fun clipGivenWhileTheControlsAreHiddenHasItsLengthOnThemOnceShown() {
        val clip = Video().apply { path = File(app.cacheDir, "six.mp4").path; duration = 6000 }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.path), MediaInfo(6000, 0))
        val page = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme)).inflate(R.layout.fragment_publish_video, null)
        val player = page.findViewById<LocalVideoPlayerView>(R.id.videoPlayer)
        // The controls are hidden before the clip is given and shown only afterwards, so the
        // length must reach them late.
        player.hideController()
        player.playVideo(clip)
        player.showController()
        // A length of 6000 ms must become the seek bar's max and be shown as "00:06".
        assertEquals(6000, player.findViewById<SeekBar>(R.id.seekBar).max)
        assertEquals("00:06", player.findViewById<TextView>(R.id.tvDuration).text.toString())
    }
}
