package com.uu.main.ui.publish.multiple

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.uu.AppHarness
import com.uu.common.api.HomeApi
import com.uu.common.bean.main.Video
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.VideoCoverActivity
import com.uu.main.record.ChooseActivity
import com.uu.main.record.base.BaseCellView
import com.uu.main.service.UpLoadService
import com.uu.main.ui.publish.PublishDialogActivity
import com.uu.main.ui.publish.video.PublishVideoDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * J10: "+" → split screen; the user picks a two-cell frame, records the first cell, moves the
 * camera to the second and records it, previews and mixes, picks a cover and publishes; the
 * two-cell work shows in the author's own list.
 */
@RunWith(RobolectricTestRunner::class)
class SplitScreenRecordJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun click(view: View) {
        Thread.sleep(510)
        view.performClick()
        idleFor(0)
    }

    private fun next() = shadowOf(app).nextStartedActivity

    @Test
    fun aTwoCellRecordingPublishesAndShowsForItsAuthor() {
        val main = AppHarness.startMain()
        val user = AppHarness.login("13800010010")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppHarness.clickTab(main, 2)
        val menu = Robolectric.buildActivity(PublishDialogActivity::class.java, next()).setup().get()
        click(menu.findViewById(R.id.btnMulti))
        val camera = Robolectric.buildActivity(CameraVideoActivity::class.java, next()).setup().get()
        idleFor(100)

        // A two-cell frame from the frame chooser.
        click(camera.findViewById(R.id.chooseTv))
        val chooseRequest = shadowOf(camera).nextStartedActivityForResult.intent
        val choose = Robolectric.buildActivity(ChooseActivity::class.java, chooseRequest).setup().get()
        idleFor(500)
        val frames = choose.supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        click(frames.findViewHolderForAdapterPosition(2)!!.itemView)
        click(choose.findViewById(R.id.confirm_tv))
        AppHarness.waitFor("the frame") { choose.isFinishing }
        shadowOf(camera).receiveResult(chooseRequest, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        idleFor(100)
        val cells = (camera.findViewById<ViewGroup>(R.id.fl).getChildAt(0) as BaseCellView).fetchCellViewsRecord()
        assertEquals(2, cells.size)

        record(camera)
        click(cells[1])
        AppHarness.waitFor("the camera in the second cell") { (cells[1].getChildAt(0) as com.uu.main.widget.shortvideo.CameraAndVideoView).currentType == 0 }
        record(camera)

        click(camera.findViewById(R.id.btnNext))
        AppHarness.waitFor("the preview") { shadowOf(app).peekNextStartedActivity() != null }
        val preview = Robolectric.buildActivity(MultiplePreviewActivity::class.java, next()).setup().get()
        idleFor(500)
        click(preview.findViewById(R.id.btnMix))
        AppHarness.waitFor("the mix") { idleFor(100); shadowOf(app).peekNextStartedActivity() != null }
        val publish = Robolectric.buildActivity(PublishVideoDetailActivity::class.java, next()).setup().get()

        publish.findViewById<EditText>(R.id.etContent).setText("two of us")
        click(publish.findViewById(R.id.tvSelectCover))
        val coverRequest = shadowOf(publish).nextStartedActivityForResult.intent
        assertEquals(VideoCoverActivity::class.java.name, coverRequest.component!!.className)
        val cover = File(app.cacheDir, "cover.png").apply {
            outputStream().use { Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(publish).receiveResult(coverRequest, 2008, Intent().putExtra("coverFinal", Video().apply { coverPath = cover.path }))
        click(publish.findViewById(R.id.btnPublish))
        AppHarness.waitFor("the upload") { shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(UpLoadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        AppHarness.waitFor("the work") { AppHarness.server.store.works.all.any { it.uid == user.id } }

        val token = LoginUtils.contentToken
        val mine = runBlocking {
            RetrofitUtils.getInstance().getContentApi(HomeApi::class.java).doGetCenter(user.id.toString(), user.id.toString(), 0, 1,
                Tools.signSecond(user.id.toString(), user.id, 0, 1, token))
        }.data!!
        assertEquals(1, mine.size)
        assertEquals("2_2", mine[0].merge_layout)
        assertEquals(2, mine[0].merge_stream!!.size)
    }

    /** Records the camera cell for 7 s: the headset prompt (first time), the countdown, then stop. */
    private fun record(camera: CameraVideoActivity) {
        click(camera.findViewById(R.id.btnPlay))
        (camera.supportFragmentManager.findFragmentByTag("fragment_ear_phone_use") as DialogFragment?)?.let {
            click(it.requireView().findViewById(R.id.confirm_tv))
        }
        AppHarness.waitFor("the countdown") { idleFor(10); camera.findViewById<View>(R.id.btnPlay).isClickable }
        idleFor(7000)
        click(camera.findViewById(R.id.btnPlay))
        idleFor(100)
    }
}
