/*
 * A Robolectric test that seeds a like and a follow from a fan, then checks what the author sees
 * from the Message tab (index 3). The fan likes the work through CommentViewModel and follows the
 * author through BaseViewModel while still logged in. Then the author logs back in and opens the
 * tab, which must give the conversation layout a real size. like_msg opens the likes list, where
 * the fan's row must name the work. fans_msg opens the fans list, where tapping the row's follow
 * control follows the fan back.
 */
package com.uu.main.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.AppHarness
import com.uu.Taps.next
import com.uu.Taps.tap
import com.uu.common.base.BaseViewModel
import com.uu.common.bean.LikeBean
import com.uu.common.bean.MessageListBean
import com.uu.main.R
import com.uu.main.detail.comment.CommentViewModel
import com.uu.main.msg.MsgFansActivity
import com.uu.main.msg.MsgLikeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A like on the user's work shows in the likes list that the Message tab opens (loaded by
 * the list's own autoRefresh, no pull); the tab leaves room for the conversation list. The fan's
 * row in the fans list offers 关注 (covering 已关注) and shows 已关注 once followed back.
 */
@RunWith(RobolectricTestRunner::class)
class MessageTabJobTest {

    @Test
    fun likeOnMyWorkShowsInTheLikesListFromTheMessageTab() {
        val author = AppHarness.login("13900012001")
        val workId = AppHarness.publish(author, "like me")
        val fan = AppHarness.login("13900012002")
        var liked = false
        // toUid and toSubUid both name the author; the success callback sets liked, which the wait
        // below checks.
        CommentViewModel().addOrCancelLikeWork(LikeBean().apply {
            toUid = author.id
            toSubUid = author.id
            work_id = workId
        }, true, { liked = true }, { throw AssertionError(it) }, { throw AssertionError("token") })
        AppHarness.waitFor("the like") { liked }
        // Still logged in as the fan, so the follow runs fan → author.
        BaseViewModel().addOrCancelFocus(true, author.icon ?: "", author.username ?: "", true, author.id, { throw AssertionError(it) }, {}) {}
        val store = AppHarness.server.store
        AppHarness.waitFor("the follow") { synchronized(store.lock) { store.follows(fan.id, author.id) } }

        AppHarness.login("13900012001")
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 3)
        // Six frames let the tab lay out before the conversation layout's size is read; there is
        // no wait condition here.
        repeat(6) { AppHarness.frame() }
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MessageFragmentNew>().single().requireView()
        val conversations = tab.findViewById<View>(R.id.conversation_layout)
        assertTrue("conversation list ${conversations.width}x${conversations.height}",
            conversations.width > 0 && conversations.height > 0)

        tab.findViewById<View>(R.id.like_msg).performClick()
        val likes = Robolectric.buildActivity(MsgLikeActivity::class.java, AppHarness.started("MsgLikeActivity")).setup().get()
        val list = likes.findViewById<RecyclerView>(R.id.recyclerView)
        var rows: List<MessageListBean> = emptyList()
        AppHarness.waitFor("the likes list") {
            AppHarness.frame()
            @Suppress("UNCHECKED_CAST")
            rows = (list.adapter as? BaseQuickAdapter<MessageListBean, *>)?.data ?: emptyList()
            rows.any { it.uid == fan.id }
        }
        // rows holds the data from the last check, which already contains the fan's row.
        val row = rows.first { it.uid == fan.id }
        assertEquals(workId, row.workId)
        assertEquals("赞了你的作品", row.txt)

        tap(tab.findViewById(R.id.fans_msg))
        val fans = next(MsgFansActivity::class.java).get()
        val fansList = fans.findViewById<RecyclerView>(R.id.recyclerView)
        AppHarness.waitFor("the fans list") { AppHarness.frame(); fansList.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.rv_focus_view) != null }
        val focus = fansList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.rv_focus_view)
        val follow = focus.findViewById<View>(R.id.focus_no_iv)
        val followed = focus.findViewById<View>(R.id.focus_yes_tv)
        assertEquals("关注", (follow as? TextView)?.text?.toString())
        // A later child index draws on top, so 关注 has a higher index than 已关注 and bounds that
        // contain it.
        assertTrue("关注 covers 已关注", follow.isShown && follow.background != null && focus.indexOfChild(follow) > focus.indexOfChild(followed) &&
            follow.left <= followed.left && follow.top <= followed.top && follow.right >= followed.right && follow.bottom >= followed.bottom)
        tap(follow)
        AppHarness.waitFor("已关注 on the fan's row") {
            AppHarness.frame()
            val fanRow = fansList.findViewHolderForAdapterPosition(0)?.itemView
            // If the row is not bound, the first comparison is false and && stops before fanRow is
            // used.
            fanRow?.findViewById<View>(R.id.focus_no_iv)?.isShown == false && fanRow.findViewById<View>(R.id.focus_yes_tv).isShown
        }
    }
}
