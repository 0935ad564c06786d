package com.uu.main.fragment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.uu.AppHarness
import com.uu.JobData
import com.uu.main.R
import com.uu.main.adapter.WorkPullAdapter
import com.uu.main.detail.comment.CommentViewModel
import com.uu.main.me.FansActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J14: the Me tab lists the user's own works, and its fans entry opens a list that loads the follower. */
@RunWith(RobolectricTestRunner::class)
class MeTabJobTest {

    @Test
    fun meTabListsMyWorkAndMyFansListLoadsMyFollower() {
        val me = AppHarness.login("13900014001")
        val workId = JobData.publish(me, "my first take")
        val fan = AppHarness.login("13900014002")
        CommentViewModel().addOrCancelFocus(true, me.icon.orEmpty(), me.username.orEmpty(), true, me.id,
            { throw AssertionError(it) }, { throw AssertionError("token") }) {}
        val store = AppHarness.server.store
        AppHarness.waitFor("the follow") { synchronized(store.lock) { store.follows(fan.id, me.id) } }

        AppHarness.login("13900014001")
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 4)
        val works = main.supportFragmentManager.fragments.filterIsInstance<MyFragment2>().single()
            .childFragmentManager.fragments.filterIsInstance<NewMyWorkFragment>().single()
        val list = works.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppHarness.waitFor("my work in the Me tab") {
            JobData.later(20)
            (list.adapter as? WorkPullAdapter)?.data?.any { it.work_id == workId } == true
        }
        assertNotNull(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.cover_iv))

        works.parentFragment!!.requireView().findViewById<View>(R.id.fans_ll).performClick()
        val fans = Robolectric.buildActivity(FansActivity::class.java, JobData.started("FansActivity")).setup().get()
        AppHarness.waitFor("my follower") {
            JobData.later()
            fans.mAdapter.data.any { it.uid == fan.id }
        }
        assertEquals(1, fans.mAdapter.data.size)
    }
}
