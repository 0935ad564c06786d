package com.uu.main.detail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.uu.AppHarness
import com.uu.Taps.next
import com.uu.Taps.finger
import com.uu.Taps.fingerHigh
import com.uu.Taps.onScreen
import com.uu.Taps.sheetRow
import com.uu.Taps.textView
import com.uu.common.bean.CommentBean
import com.uu.common.bean.WorkBean
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.db.UpLoadRequestEntity
import com.uu.common.bean.main.CosResId
import com.uu.common.bean.main.CosResItem
import com.uu.common.extension.channelValue
import com.uu.common.retrofit.RetrofitUtils
import com.uu.main.R
import com.uu.main.api.PublishApi
import com.uu.main.detail.comment.CommentFragment
import com.uu.main.detail.VideoDetailSteps.click
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.CommentView
import com.uu.main.widget.CommentViewAdapter
import com.uu.stubs.server.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A video work opens in the video detail (its row holds the player); its comment sheet takes a
 * comment and, opened again, lists it as the backend holds it (the signed comment query), replies to
 * it and deletes it, and deletes a comment just added without losing the work. On a picture work's page a
 * tap on a comment opens its reply box, which sends the reply.
 */
@RunWith(RobolectricTestRunner::class)
class WorkCommentsJobTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun commentSheetListsRepliesToAndDeletesComments() {
        AppHarness.startMain()
        val user = AppHarness.login("13800007007")
        val workId = createVideoWork(user)
        val comments = AppHarness.server.store.comments

        val (detail, row) = VideoDetailSteps.openFromFeed(workId)
        // The page fits the list: on opening, its side bar and input bar are on screen.
        AppHarness.frame()
        for (label in listOf("点赞", "分享", "说点什么…")) assertTrue(label, onScreen(textView(row, label)!!))
        // Its input bar is one row a finger's height, as is the sheet's (below).
        val dp = row.resources.displayMetrics.density
        fun oneRow(bar: View, vararg taps: Int) = assertTrue("${bar.height / dp}dp", bar.height <= 64 * dp && taps.all { fingerHigh(bar.findViewById(it)) })
        oneRow(row.findViewById(R.id.bottom_comment_out), R.id.input_tv, R.id.coolView, R.id.dan_switch)

        fun openSheet(): CommentFragment {
            assertNotNull(textView(row.findViewById(R.id.comment_ll), "评论"))
            click(row.findViewById(R.id.comment_ll))
            val page = detail.supportFragmentManager.fragments.first { it is VideoDetailFragment }
            return page.childFragmentManager.findFragmentByTag("fragment_comment") as CommentFragment
        }
        fun send(sheet: CommentFragment, text: String) {
            val input = sheet.childFragmentManager.findFragmentByTag("fragment_home_comment_add")!!
            input.requireView().findViewById<EditText>(R.id.edit).setText(text)
            click(input.requireView().findViewById(R.id.send_fl))
        }

        var sheet = openSheet()
        AppHarness.frame()
        oneRow(sheet.requireView().findViewById(R.id.inputView), R.id.edit, R.id.coolView)
        click(sheet.requireView().findViewById<View>(R.id.inputView).findViewById(R.id.edit))
        send(sheet, "first take")
        AppHarness.waitFor("the comment") { comments.all.any { it.workId == workId } }

        // Opened again, the sheet lists the comment as the backend holds it; a tap on it replies, a long press deletes it.
        sheet.dismiss()
        sheet = openSheet()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.commentRv)
        fun text(row: View?, id: Int) = row?.findViewById<TextView>(id)?.text?.toString()
        fun row() = rows.findViewHolderForAdapterPosition(0)?.itemView
        AppHarness.waitFor("the comment list") { text(row(), R.id.content_tv) == "first take" }
        val first = comments.all.single { it.workId == workId }

        click(row()!!.findViewById(R.id.content_tv))
        send(sheet, "a reply")
        AppHarness.waitFor("the reply") { comments.all.any { it.parent == first.id && it.content == "a reply" } }
        // The backend stores the reply before the app has its answer: wait for the row to show it.
        AppHarness.waitFor("the reply row") { AppHarness.frame(); text(row()?.findViewById<RecyclerView>(R.id.reply_rv)?.findViewHolderForAdapterPosition(0)?.itemView, R.id.content_tv) != null }
        val replies = row()!!.findViewById<RecyclerView>(R.id.reply_rv)
        assertEquals("a reply", text(replies.findViewHolderForAdapterPosition(0)?.itemView, R.id.content_tv))

        row()!!.findViewById<View>(R.id.content_tv).performLongClick()
        AppHarness.idle()
        // The long press offers 删除, a row a finger reaches.
        finger(sheetRow("删除"))
        AppHarness.waitFor("the delete") { comments.all.none { it.workId == workId } }
        AppHarness.waitFor("the row gone") { AppHarness.frame(); text(row(), R.id.content_tv) == null }

        // A comment just added (its row has no page_1 yet) is deleted by its id; the work stays.
        click(sheet.requireView().findViewById<View>(R.id.inputView).findViewById(R.id.edit))
        send(sheet, "second take")
        AppHarness.waitFor("the new row") { AppHarness.frame(); text(row(), R.id.content_tv) == "second take" }
        row()!!.findViewById<View>(R.id.content_tv).performLongClick()
        AppHarness.idle()
        click(sheet.childFragmentManager.findFragmentByTag("fragment_comment_reply")!!.requireView().findViewById(R.id.confirm_tv))
        AppHarness.waitFor("the new row gone") { AppHarness.frame(); text(row(), R.id.content_tv) == null }
        assertEquals(0, comments.all.count { it.workId == workId })
        assertNotNull(AppHarness.server.store.works[workId])
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aPictureWorksCommentTappedOpensAReplyBoxThatSends() {
        AppHarness.startMain()
        val user = AppHarness.login("13800007008")
        val workId = AppHarness.publish(user, "still")
        val store = AppHarness.server.store
        val first = synchronized(store.lock) {
            Store.Comment(store.comments.newId(), workId, user.id).apply { content = "first take"; createTime = store.now() }.also { store.comments.put(it.id, it) }
        }
        WorkUtils.goToDetailUnSearch(1, 0, 0, null, workId, null, null)
        val page = next(PicDetailActivity2::class.java).get().supportFragmentManager.fragments.first { it is PicDetailFragment }
        val rows = page.requireView().findViewById<RecyclerView>(R.id.comment_common_rv)
        fun content() = rows.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.content_tv)
        AppHarness.waitFor("the comment") { (rows.adapter?.itemCount ?: 0) > 1 && page.childFragmentManager.fragments.none { it is DialogFragment } }
        // The top bar and the comment bar are a row each, a finger's height, their controls on screen; the list gets the rest.
        AppHarness.frame()
        val dp = rows.resources.displayMetrics.density
        val (head, bar) = listOf(R.id.headView, R.id.bottom_layout_comment).map { page.requireView().findViewById<View>(it) }
        for (b in listOf(head, bar)) assertTrue("${b.height / dp}dp", b.height <= 64 * dp)
        assertTrue("${rows.height / dp}dp", rows.height >= page.requireView().height / 2)
        for ((b, id) in listOf(head to R.id.back_fl, head to R.id.head_iv, head to R.id.nick_tv, bar to R.id.edit, bar to R.id.coolView, bar to R.id.comment_ll, bar to R.id.like_ll, bar to R.id.share_ll))
            b.findViewById<View>(id).let { assertTrue("$it", onScreen(it) && fingerHigh(it)) }
        assertTrue(fingerHigh(head.findViewById(R.id.focus_view)))
        // The work's pictures fill the list first: the user scrolls down to the comment and taps its words.
        rows.scrollToPosition(1)
        AppHarness.frame()
        assertEquals("first take", content()!!.text.toString())
        finger(content()!!)

        // The reply box: the field and its send control on one row, the control at its end, a finger's height.
        val box = page.childFragmentManager.findFragmentByTag("fragment_comment_add")!!.requireView()
        val (field, sendTv) = listOf(R.id.input_et, R.id.confirm_tv).map { box.findViewById<View>(it) }
        assertTrue(sendTv.top < field.bottom && field.top < sendTv.bottom && field.right <= sendTv.left && sendTv.right == box.width)
        assertTrue(fingerHigh(sendTv))
        (field as EditText).setText("a reply")
        finger(sendTv)
        AppHarness.waitFor("the reply") { synchronized(store.lock) { store.comments.all.any { it.parent == first.id && it.content == "a reply" } } }
    }

    /** The comment list of a vertical work's page holds the work's row and its comment. */
    @Test
    fun verticalWorksCommentListShowsItsComments() {
        val view = CommentView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null)
        val work = WorkBean().apply { work_id = 1; comment = listOf(CommentBean().apply { comment_content = "first take" }) }
        view.initData(true, work, null) { _, _, _, _ -> }
        val list = view.findViewById<RecyclerView>(R.id.comment_common_rv).adapter as CommentViewAdapter?
        assertEquals(listOf(null, "first take"), list?.data?.map { it.comment_content })
    }

    /** A video work as the publish screen creates it: storage keys for the clip and its cover, then createWork. */
    private fun createVideoWork(user: LoginModel): Long = runBlocking {
        val publish = RetrofitUtils.getInstance().getUserApi(PublishApi::class.java)
        val keys = publish.getCosSourceIds(CosResId().apply {
            uid = user.id
            type = 3
            pic = arrayListOf(CosResItem().apply { w = 720; h = 1280; end = "png" })
            video = arrayListOf(CosResItem().apply { w = 720; h = 1280; end = "mp4" })
        })!!
        publish.createWork(UpLoadRequestEntity().apply {
            uid = user.id
            name = user.username
            type = 4
            pic = keys.pic
            video = keys.video
            txt = "take%20one"
            platform = "mobile-android"
            channel = channelValue
        }).blockingFirst().workId
    }
}
