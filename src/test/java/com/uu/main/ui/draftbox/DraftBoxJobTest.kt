/*
 * Takes a recorder draft through the real screens and storage. A recorded take is kept on leaving
 * the recorder, then found in the Room draft table and in the settings list. It is reopened in the
 * recorder with the same duration, and finally deleted from both the table and the short-video
 * SDK's draft box. The recorder's camera view is located by walking the view tree. A second test
 * round-trips a draft through a Parcel.
 */
package com.uu.main.ui.draftbox

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qiniu.pili.droid.shortvideo.PLDraftBox
import com.uu.AppHarness
import com.uu.AppHarness.idle
import com.uu.AppHarness.waitFor
import com.uu.Taps.dialogButton
import com.uu.Taps.next
import com.uu.Taps.tap
import com.uu.common.bean.db.DraftBox
import com.uu.common.bean.db.MultipleInfo
import com.uu.common.db.RoomDatabaseUtils
import com.uu.main.R
import com.uu.main.setting.MoreSettingActivity
import com.uu.main.ui.publish.PublishDialogActivity
import com.uu.main.ui.publish.multiple.CameraVideoActivity
import com.uu.main.widget.shortvideo.CameraAndVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * A take recorded in the duet recorder and kept on leaving it is listed in the draft box
 * (Me tab → settings), reopens in the recorder with its sections, and is deleted from the list.
 */
@RunWith(RobolectricTestRunner::class)
class DraftBoxJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Depth-first search for the first CameraAndVideoView whose currentType is 0. It returns null
     * while none is attached, which the waits treat as not ready.
     */
    private fun camera(root: View): CameraAndVideoView? = when {
        root is CameraAndVideoView && root.currentType == 0 -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { camera(root.getChildAt(it)) }
        else -> null
    }

    /** Leaves the recorder with its back button, keeping the take. */
    private fun leave(recorder: Activity) {
        // The back button asks first, and the recorder finishes only after the dialog's confirm is
        // tapped. Finishing is polled rather than assumed to be immediate.
        tap(recorder.findViewById(R.id.back))
        tap(dialogButton(recorder.getString(R.string.confirm)))
        waitFor("the recorder closed") { recorder.isFinishing }
    }

    @Test
    fun aRecorderDraftIsListedReopenedAndDeleted() {
        // Robolectric reports permissions as denied unless granted, so camera, audio and storage
        // are granted before the recorder opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val uid = AppHarness.login("13711110031").id
        val main = AppHarness.startMain()
        // Tab 2 starts the publish dialog activity, whose multi button starts the recorder.
        AppHarness.clickTab(main, 2)
        tap(next(PublishDialogActivity::class.java).get().findViewById(R.id.btnMulti))
        val recorder = next(CameraVideoActivity::class.java).get()
        waitFor("the camera") { camera(recorder.window.decorView) != null }

        val record = recorder.findViewById<View>(R.id.btnPlay)
        tap(record)
        // With no headset, the first record tap shows a dialog; its confirm picks the speaker.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv)) // no headset: use the speaker
        // The record button is not clickable during the countdown; once it is clickable again,
        // recording is under way.
        waitFor("the countdown") { record.isClickable }
        // Two seconds of main-looper time pass, so the second tap stops a take with a positive
        // duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        tap(record)
        val taken = camera(recorder.window.decorView)!!.getDuration()
        assertTrue(taken > 0)
        leave(recorder)
        val dao = RoomDatabaseUtils.getInstance().draftBoxDao()
        // The draft row is written asynchronously. It counts as kept only when it is this user's
        // single row and its isShow is 1.
        waitFor("the draft kept") { dao.queryAsync(uid)?.singleOrNull()?.isShow == 1 }
        // The tag of the first type-0 take is kept to check later that the SDK's draft is gone as
        // well.
        val tag = dao.queryAsync(uid)!!.single().multipleVideos!!.first { it.type == 0 }.tag

        AppHarness.clickTab(main, 4)
        // A non-empty nickname shows the Me page has loaded before its more button is tapped.
        waitFor("the profile") { main.findViewById<TextView>(R.id.nick_tv)?.text?.isNotEmpty() == true }
        tap(main.findViewById(R.id.more_fl))
        val more = next(MoreSettingActivity::class.java)
        // The draft entry shows the list on the same settings screen, so no new started intent is
        // read.
        more.get().findViewById<View>(R.id.drag_box).performClick()
        idle()
        val list = more.get().findViewById<RecyclerView>(R.id.recyclerDraft)
        waitFor("the draft listed") { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.adapter!!.itemCount)

        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val reopened = next(CameraVideoActivity::class.java).get()
        waitFor("the draft reopened") { camera(reopened.window.decorView) != null }
        // The reopened take must match the recorded duration, showing its sections were restored.
        assertEquals(taken, camera(reopened.window.decorView)!!.getDuration())
        leave(reopened)

        // Pausing and resuming the settings screen brings the list back after the second leave,
        // which saved the draft again.
        more.pause().resume()
        waitFor("the list again") { list.findViewHolderForAdapterPosition(0) != null }
        // The row's delete view removes nothing by itself; the confirm dialog's delete button
        // does.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete).performClick()
        idle()
        tap(dialogButton(more.get().getString(R.string.delete)))
        // After confirming, the list, the user's Room rows and the SDK draft for the saved tag
        // must all be empty.
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(emptyList<Any>(), dao.queryAsync(uid))
        assertNull(PLDraftBox.getInstance(app).getDraftByTag(tag))
    }

    @Test
    fun aDraftPassedOnInAParcelKeepsItsOwnerAndTakes() {
        // Only uid, fid and one take's tag and path are set, and these are exactly the fields
        // checked after the round trip.
        val draft = DraftBox().apply {
            uid = 42
            fid = "7"
            multipleVideos = arrayListOf(MultipleInfo().apply { tag = "take1"; videoPath = "/sdcard/take1.mp4" })
        }
        val parcel = Parcel.obtain()
        parcel.writeParcelable(draft, 0)
        // The read position is reset to the start; reading from where the write ended would find
        // no data.
        parcel.setDataPosition(0)
        val back = parcel.readParcelable<DraftBox>(DraftBox::class.java.classLoader)!!
        // The parcel is recycled once the draft has been read back; the assertions use the copy
        // that was read.
        parcel.recycle()
        assertEquals(42L, back.uid)
        assertEquals("7", back.fid)
        assertEquals("take1", back.multipleVideos!!.single().tag)
        assertEquals("/sdcard/take1.mp4", back.multipleVideos!!.single().videoPath)
    }
}
