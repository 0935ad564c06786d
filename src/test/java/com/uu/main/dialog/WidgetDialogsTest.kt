/*
 * Robolectric tests of the main module's dialogs and bottom sheets, each shown over a bare
 * AppCompatActivity that is built fresh before every test. A test sets a dialog up through its
 * public setters, then runs idle to flush the main looper so that posted show and layout work
 * finishes before it reads labels, visibility or progress text back. The shared no-op listeners
 * fill listener slots whose clicks a test does not check. The last test inflates each listed
 * layout into a host, makes that host the content view and draws it to a bitmap, failing on a zero
 * size or a draw error.
 */
package com.uu.main.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.ShareItem
import com.uu.main.R
import com.uu.main.callback.OnShareItemClickListener
import com.uu.main.widget.ShareView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetDialogsTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // setup() takes the activity through create, start and resume, so dialogs have a live
        // window to attach to.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Robolectric's paused main looper holds posted tasks until this runs them all.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val noop = object : OnNoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {}
    }
    private val ignoreShare = object : OnShareItemClickListener {
        override fun onShareItemClick(item: ShareItem) {}
    }

    /** The sheet's own tvShare label; the share targets' items reuse that id inside ShareView. */
    private fun actionLabel(dialog: ShareDialog): TextView {
        // A depth-first search that skips every ShareView subtree, because its share-target items
        // reuse the tvShare id; the first match outside them is the sheet's own action label.
        fun find(view: View): TextView? = when {
            view is ShareView -> null
            view.id == R.id.tvShare && view is TextView -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(dialog.window!!.decorView)!!
    }

    @Test
    fun workShareSheetDeletesOwnWorkReportsOthersAndOffersSavingOnlyWhenAllowed() {
        val dialog = ShareDialog(activity)
        // Per the asserts below, true as the first flag shows 删除 and keeps the download row
        // visible.
        dialog.setAction(true, true, noop, noop, ignoreShare)
        dialog.show()
        idle()
        assertEquals("删除", actionLabel(dialog).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.downloadAction).visibility)

        // setAction is called again on the sheet while it is showing; with false as the first flag
        // and a null second listener, the label becomes 举报 and the download row is GONE.
        dialog.setAction(false, true, noop, null, ignoreShare)
        assertEquals("举报", actionLabel(dialog).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.downloadAction).visibility)
        dialog.dismiss()
    }

    @Test
    fun pickingAShareTargetClosesTheSheetAndHandsOnTheTarget() {
        val picked = mutableListOf<String>()
        val dialog = ShareCommonDialog(activity)
        dialog.setAction(object : OnShareItemClickListener {
            override fun onShareItemClick(item: ShareItem) {
                picked += item.name
            }
        })
        dialog.show()
        idle()
        assertTrue(dialog.isShowing)
        // Calls the listener the dialog gave its ShareView directly, as a tap on the QQ item
        // would; the test expects that listener to close the sheet and pass the item on to the
        // caller's listener.
        dialog.findViewById<ShareView>(R.id.shareView).onShareItemClickListener!!
            .onShareItemClick(ShareItem("QQ好友", R.drawable.ic_share_qq))
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("QQ好友"), picked)
    }

    @Test
    fun deleteSheetUsesTheGivenLabelOrDelete() {
        val dialog = BottomDeleteDialog(activity)
        dialog.showDialog(noop, noop)
        assertEquals("删除", dialog.findViewById<TextView>(R.id.tvDelete).text.toString())
        dialog.showDialog("移除成员", noop, noop)
        assertEquals("移除成员", dialog.findViewById<TextView>(R.id.tvDelete).text.toString())
    }

    @Test
    fun progressSetBeforeShowingIsShownAndKeptWithin100() {
        // The progress is set before show(), so the value has to be kept until the dialog's view
        // exists.
        val progress = ProgressDialogFragment.newInstance(true)
        progress.setProgress(30)
        progress.show(activity.supportFragmentManager, "progress")
        idle()
        val tip = progress.requireDialog().findViewById<TextView>(R.id.tvTip)
        assertEquals("视频合成中 30%", tip.text.toString())
        // Progress over 100 is shown as 100%.
        progress.setProgress(150)
        assertEquals("视频合成中 100%", tip.text.toString())
        assertFalse(progress.isCancelable)
    }

    @Test
    fun layoutsHoldingTheCustomViewsMeasureAndDraw() {
        val layouts = intArrayOf(
            R.layout.fragment_about_us, R.layout.brand_fragment, R.layout.fragment_focus_on,
            R.layout.fragment_search_user, R.layout.layout_multiple_video_cut,
            R.layout.fragment_metronome, R.layout.item_comment, R.layout.item_msg_sys_text,
            R.layout.fragment_home_add_comment, R.layout.fragment_publish_content,
            R.layout.item_work_info, R.layout.layout_brand_info_view, R.layout.view_video_trim,
            R.layout.dialog_share, R.layout.dialog_instrument, R.layout.dialog_bottom_edit
        )
        for (layout in layouts) {
            val host = FrameLayout(activity)
            LayoutInflater.from(activity).inflate(layout, host, true)
            activity.setContentView(host)
            idle()
            // The layout's entry name is the failure message; the size is checked before drawing
            // because createBitmap throws on a zero width or height.
            assertTrue(activity.resources.getResourceEntryName(layout), host.width > 0 && host.height > 0)
            host.draw(Canvas(Bitmap.createBitmap(host.width, host.height, Bitmap.Config.ARGB_8888)))
        }
    }
}
