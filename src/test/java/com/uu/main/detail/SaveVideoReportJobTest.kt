/*
 * Runs the save and report flows from a video's detail row against AppHarness's server, whose
 * store the assertions read. Videos are published as the publish screen does it:
 * PublishViewModel.doHttpUpload obtains the tasks, then UpLoadService is built with them and
 * started, and waitFor polls until the server holds the work. The report flow answers the image
 * picker with two images, types a reason and runs the upload service that the report screen
 * started. Two file-only tasks are then fed to one service instance. The smaller tests cover the
 * watermark's mute being undone on cancel and the folder where compress files are made.
 */
package com.uu.main.detail

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.opengl.GLSurfaceView
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.uu.AppHarness
import com.uu.Taps
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.main.UpLoadTask
import com.uu.common.bean.main.UpLoadTaskModel
import com.uu.common.bean.main.Video
import com.uu.common.utils.MediaTools
import com.uu.main.R
import com.uu.main.ToReportActivity
import com.uu.main.service.UpLoadService
import com.uu.main.detail.VideoDetailSteps.click
import com.uu.main.dialog.ShareDialog
import com.uu.main.utils.WaterMarkUtils
import com.uu.main.viewmodel.PublishViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * From a video's share sheet another user saves the video to the phone (COS download of the
 * .mp4 beside its stream, then the watermark), and reports its author with two images, which
 * reach the backend's object store and the report.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SaveVideoReportJobTest {

    /**
     * Read on each use, so it returns the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun savesAVideoAndReportsItsAuthorWithTwoImages() {
        // The main screen starts before any login, so the later logins switch the user of an app
        // that is already running.
        AppHarness.startMain()
        val author = AppHarness.login("13800008001")
        val workId = publishVideo(author)
        val viewer = AppHarness.login("13800008002")
        // The viewer has posted a video too: the upload credential the app keeps is then the
        // viewer's (it keeps the last poster's until it runs out).
        publishVideo(viewer)
        // Storage permissions are granted on the shadow before the save is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val (_, row) = VideoDetailSteps.openFromFeed(workId)

        click(row.findViewById(R.id.share_fl))
        click(shareSheet().findViewById(R.id.downloadAction))
        val saved = File(MediaTools.getDownloadWaterPath())
        // Done once a non-empty .mp4 is in the watermarked download folder. The download and
        // watermark run in the background, so this is polled.
        AppHarness.waitFor("the saved video") { saved.listFiles()?.any { it.name.endsWith(".mp4") && it.length() > 0 } == true }

        click(row.findViewById(R.id.share_fl))
        click(shareSheet().findViewById(R.id.deleteAction))
        // The report action starts ToReportActivity. It is built from that same intent so it gets
        // the extras the detail row set.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ToReportActivity::class.java.name, started.component!!.className)
        val report = Robolectric.buildActivity(ToReportActivity::class.java, started).setup().get()
        val tiles = report.findViewById<RecyclerView>(R.id.recyclerReport)
        // Tile 0 holds the add button. The picker it starts for a result is answered with two
        // images under the photo_mul key.
        click(tiles.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_image_add_default))
        val picker = shadowOf(report).nextStartedActivityForResult.intent
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("photo_mul", arrayListOf(image("a.png"), image("b.png"))))
        // The reason goes into the field that stands under the word 举报原因.
        AppHarness.frame()
        val word = Taps.textView(report.window.decorView, "举报原因")!!
        // Returns the screen y of a view's top edge, read through getLocationOnScreen.
        val y = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        // Of the two fields, the one chosen is the visible field whose top is nearest below the
        // label's bottom edge, so the choice follows the layout rather than the ids.
        listOf(R.id.etDes, R.id.etReport).map { report.findViewById<EditText>(it) }
            .filter { Taps.onScreen(it) && y(it) >= y(word) + word.height }.minByOrNull(y)!!.setText("spam")
        click(report.findViewById(R.id.btnReport))
        // Robolectric only records the service start. runUpload then builds and runs the service
        // with that intent.
        AppHarness.waitFor("the upload") { shadowOf(app).peekNextStartedService() != null }
        runUpload(shadowOf(app).nextStartedService)

        val store = AppHarness.server.store
        AppHarness.waitFor("the report") { store.reports.any { it["uid"] == viewer.id } }
        @Suppress("UNCHECKED_CAST")
        val pics = store.reports.single { it["uid"] == viewer.id }["pics"] as List<String>
        assertEquals(2, pics.size)
        // Each picture URL must end with some object key's part after its first slash, which ties
        // the report to images that reached the object store.
        assertTrue(pics.all { pic -> store.objects.keys.any { pic.endsWith(it.substringAfter('/')) } })

        // Two file-only uploads (an instrument photo's kind) queued on one service: the second
        // starts once the first is done.
        val service = Robolectric.buildService(UpLoadService::class.java).create()
        // Two separate requests give two sets of keys. Both are fed to the one service, with start
        // ids 1 and 2.
        val queued = listOf(uploadTasks(viewer), uploadTasks(viewer))
        queued.forEachIndexed { i, files ->
            service.withIntent(Intent(app, UpLoadService::class.java).putExtra("upload_task", UpLoadTaskModel().apply {
                event = 1
                draftBoxId = i + 1L
                tasks = files
            })).startCommand(0, i + 1)
        }
        // Passes only once every task's cosPath matches a stored object, that is, once the second
        // upload has run as well.
        AppHarness.waitFor("both queued uploads") { queued.flatten().all { t -> store.objects.keys.any { t.cosPath.endsWith(it.substringAfter('/')) } } }
    }

    /** Cancelling the save while the watermark pass has the music muted gives the music back. */
    @Test
    fun cancellingTheSaveWhileWatermarkingUnmutesTheMusic() {
        val surface = GLSurfaceView(app)
        // Setting the surface as an activity's content attaches it to a window before
        // WaterMarkUtils.init gets it.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(surface)
        WaterMarkUtils.init(surface)
        // waterVideo is given only the file name, so the clip is written into
        // MediaTools.getDownloadPath under that name.
        File(MediaTools.getDownloadPath(), "clip.mp4").writeBytes(app.assets.open("water.mp4").readBytes())
        val model = DownloadVideoViewModel()
        model.waterVideo(surface, "viewer", "clip.mp4", {}, {}, {})
        AppHarness.idle()
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Once the watermark pass has started, the music stream is muted; cancel is then expected
        // to restore it.
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        model.cancel() // the progress dialog's cancel
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun aCompressFileForAReportImageLiesInTheCompressFolder() {
        // Counted before and after, so that making a compress file must leave the cover folder's
        // count unchanged.
        val crops = MediaTools.coverImageDir.list()!!.size
        val file = MediaTools.getCompressImageFile()
        assertEquals(MediaTools.compressImageDir, file.parentFile)
        assertTrue(MediaTools.isCompressFile(file))
        assertEquals(crops, MediaTools.coverImageDir.list()!!.size)
    }

    /**
     * Picks the latest ShareDialog still showing: each tap on share opens a new one, and earlier
     * dialogs remain in the shown-dialogs list.
     */
    private fun shareSheet() = ShadowDialog.getShownDialogs().last { it is ShareDialog && it.isShowing }

    /**
     * Writes a real 40 by 30 PNG into the cache folder, with width and height set to match the
     * bitmap.
     */
    private fun image(name: String) = Video().apply {
        path = File(app.cacheDir, name).apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
        width = 40
        height = 30
        type = 1
    }

    /** The upload service as the system runs it for the screen that started it. */
    private fun runUpload(intent: Intent) {
        // Start id 1, as for the first start command a service receives.
        Robolectric.buildService(UpLoadService::class.java, intent).create().startCommand(0, 1)
    }

    /** The files of a video of [author], with keys the backend gave for them. */
    private fun uploadTasks(author: LoginModel): ArrayList<UpLoadTask> {
        // The cache file is rewritten from the asset on each call, so every request starts from
        // the full clip.
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(app.assets.open("water.mp4").readBytes()) }
        val video = Video().apply { type = 3; path = clip.path; coverPath = image("cover.png").path; width = 64; height = 64 }
        var done: ArrayList<UpLoadTask>? = null
        // Only the task list is kept. Unlike publishVideo, failures are ignored and the service is
        // not run, so keys are issued but nothing is uploaded here.
        PublishViewModel().doHttpUpload("take", author, 3, arrayListOf(video), null, null, null, 0, null, null,
            success = { _, tasks -> done = tasks }, fail = { _, _ -> })
        AppHarness.waitFor("the upload request") { done != null }
        return done!!
    }

    /** A video of [author] as the publish screen sends it: PublishViewModel, then the upload service. */
    private fun publishVideo(author: LoginModel): Long {
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(app.assets.open("water.mp4").readBytes()) }
        val video = Video().apply {
            type = 3
            path = clip.path
            coverPath = image("cover.png").path
            width = 64
            height = 64
        }
        var done: Pair<Long, ArrayList<UpLoadTask>>? = null
        var error: String? = null
        PublishViewModel().doHttpUpload("take", author, 3, arrayListOf(video), null, null, null, 0, null, null,
            success = { id, tasks -> done = id to tasks }, fail = { _, msg -> error = msg })
        // Stops on either callback, so a failed request ends the wait and the assertion below
        // shows its message.
        AppHarness.waitFor("the upload request") { done != null || error != null }
        assertEquals(null, error)
        // The task list and work id returned by the request go to the service, as the publish
        // screen passes them.
        runUpload(Intent(app, UpLoadService::class.java).putExtra("upload_task", UpLoadTaskModel().apply {
            event = 0
            tasks = done!!.second
            entityId = done!!.first
        }))
        val works = AppHarness.server.store.works
        AppHarness.waitFor("the work") { works.all.any { it.uid == author.id } }
        // Returns the first work by this author in the store; each test calls this once per
        // author.
        return works.all.first { it.uid == author.id }.id
    }
}
