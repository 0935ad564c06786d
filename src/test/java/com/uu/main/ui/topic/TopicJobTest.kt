/*
 * Checks that a work published into a topic shows up on that topic's page when the topic is opened
 * from the Find tab. The test reads the topic's id from the loaded tag list first, publishes into
 * it, and only then taps the row, so the page's first load already holds the new work. Robolectric
 * records the tap's intent instead of launching it, so the test builds TopicActivity from that
 * intent itself. It then waits for the page's RelatedFragment list to show the work and checks the
 * header's topic label.
 */
package com.uu.main.ui.topic

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.AppHarness
import com.uu.main.R
import com.uu.common.bean.FindModel
import com.uu.main.ui.RelatedFragment
import com.uu.main.widget.HeaderActionView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A topic opened from the Find tab lists the works published into it. */
@RunWith(RobolectricTestRunner::class)
class TopicJobTest {

    @Test
    fun topicFromFindTabListsItsWorks() {
        val me = AppHarness.login("13600009999")
        val main = AppHarness.startMain()
        AppHarness.clickTab(main, 1)
        val tags = main.findViewById<RecyclerView>(R.id.recyclerTag)
        AppHarness.waitForRows(tags, "the topics")
        // If no row has this name, indexOfFirst gives -1 and the next line fails on data[-1],
        // before anything is published.
        val position = (tags.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as FindModel.TopicTag).name == "乐队日常" }
        val topic = (tags.adapter as BaseQuickAdapter<*, *>).data[position] as FindModel.TopicTag
        // The title goes in URL-encoded; the check below expects it back with "%20" read as a
        // space.
        val work = AppHarness.publish(me, "rehearsal%20night", topic.id)

        // findViewHolderForAdapterPosition is null for a row that has not been laid out, so the !!
        // fails the test there.
        tags.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(TopicActivity::class.java, intent).setup().get()

        val works = (page.supportFragmentManager.findFragmentById(R.id.fragmentTopic) as RelatedFragment).fetchAdapter()
        // The page loads its list asynchronously, and the topic may already hold other works, so
        // this waits for this work among them rather than for an exact list.
        AppHarness.waitFor("the topic's works") { works.data.any { it.work_id == work } }
        val row = works.data.indexOfFirst { it.work_id == work }
        assertEquals("rehearsal night", works.data[row].title)
        // The header shows the topic's name with a leading "#".
        assertEquals("#乐队日常", page.findViewById<HeaderActionView>(R.id.header).findViewById<TextView>(R.id.tvContent).text.toString())
    }
}
