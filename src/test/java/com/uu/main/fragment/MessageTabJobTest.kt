package com.uu.main.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.AppHarness
import com.uu.JobData
import com.uu.common.bean.LikeBean
import com.uu.common.bean.MessageListBean
import com.uu.main.R
import com.uu.main.detail.comment.CommentViewModel
import com.uu.main.msg.MsgLikeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J12: a like on the user's work shows in the likes list that the Message tab opens (loaded by
 * the list's own autoRefresh, no pull); the tab leaves room for the conversation list.
 */
@RunWith(RobolectricTestRunner::class)
class MessageTabJobTest {

    @Test
    fun likeOnMyWorkShowsInTheLikesListFromTheMessageTab() {
        val author = AppHarness.login("13900012001")
        val workId = JobData.publish(author, "like me")
        val fan = AppHarness.login("13900012002")
        var liked = false
        CommentViewModel().addOrCancelLikeWork(LikeBean().apply {
            toUid = author.id
            toSubUid = author.id
            work_id = workId
        }, true, { liked = true }, { throw AssertionError(it) }, { throw AssertionError("token") })
        AppHarness.waitFor("the like") { liked }

        AppHarness.login("13900012001")
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 3)
        JobData.later(300)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MessageFragmentNew>().single().requireView()
        val conversations = tab.findViewById<View>(R.id.conversation_layout)
        assertTrue("conversation list ${conversations.width}x${conversations.height}",
            conversations.width > 0 && conversations.height > 0)

        tab.findViewById<View>(R.id.like_msg).performClick()
        val likes = Robolectric.buildActivity(MsgLikeActivity::class.java, JobData.started("MsgLikeActivity")).setup().get()
        val list = likes.findViewById<RecyclerView>(R.id.recyclerView)
        var rows: List<MessageListBean> = emptyList()
        AppHarness.waitFor("the likes list") {
            JobData.later()
            @Suppress("UNCHECKED_CAST")
            rows = (list.adapter as? BaseQuickAdapter<MessageListBean, *>)?.data ?: emptyList()
            rows.any { it.uid == fan.id }
        }
        val row = rows.first { it.uid == fan.id }
        assertEquals(workId, row.workId)
        assertEquals("赞了你的作品", row.txt)
    }
}
