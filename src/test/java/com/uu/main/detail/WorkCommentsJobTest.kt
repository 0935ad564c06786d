package com.uu.main.detail

import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.bean.CommentBean
import androidx.recyclerview.widget.RecyclerView
import com.uu.AppHarness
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
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J7: a video work opens in the video detail (its row holds the player); its comment sheet takes a
 * comment and, opened again, lists it as the backend holds it (the signed comment query).
 */
@RunWith(RobolectricTestRunner::class)
class WorkCommentsJobTest {

    @Test
    fun commentSheetTakesAndListsComments() {
        AppHarness.startMain()
        val user = AppHarness.login("13800007007")
        val workId = createVideoWork(user)
        val comments = AppHarness.server.store.comments

        val (detail, row) = VideoDetailSteps.openFromFeed(workId)

        fun openSheet(): CommentFragment {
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
        click(sheet.requireView().findViewById<View>(R.id.inputView).findViewById(R.id.edit))
        send(sheet, "first take")
        AppHarness.waitFor("the comment") { comments.all.any { it.workId == workId } }

        // Opened again, the sheet lists the comment as the backend holds it.
        sheet.dismiss()
        sheet = openSheet()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.commentRv)
        val listed = rows.adapter as BaseQuickAdapter<*, *>
        AppHarness.waitFor("the comment list") { listed.data.any { (it as CommentBean).comment_content == "first take" } }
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
