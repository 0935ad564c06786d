package com.uu.main.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.uu.AppHarness
import com.uu.common.retrofit.RetrofitUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.Tools
import com.uu.main.R
import com.uu.main.api.RecommendApi
import com.uu.main.utils.WorkUtils
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps of the detail job tests: a work opened from the recommend feed, and a user's clicks. */
object VideoDetailSteps {

    /**
     * Opens work [workId] in the video detail the way a feed row does, with the feed's works as its
     * pages; gives the detail screen and the work's row (a video row holds the player_rl).
     */
    fun openFromFeed(workId: Long): Pair<VideoMusicDetailActivity, View> {
        val uid = LoginUtils.uid
        val imei = Tools.sign("test-device")
        val feed = runBlocking {
            RetrofitUtils.getInstance().getContentApi(RecommendApi::class.java)
                .getRecommends1("tj01", uid, imei, 1, 1, Tools.signSecond("tj01", uid, imei, 1, 1, LoginUtils.contentToken))!!
        }.data!!
        WorkUtils.goToDetailUnSearch(1, 0, 0, ArrayList(feed), workId, null, null)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(VideoMusicDetailActivity::class.java, next).setup().get()
        var row: View? = null
        AppHarness.waitFor("the video row") {
            val page = detail.supportFragmentManager.fragments.firstOrNull { it is VideoDetailFragment } as VideoDetailFragment?
            val list = page?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            val adapter = page?.fetchAdapter()
            val position = adapter?.data?.indexOfFirst { it.work_id == workId } ?: -1
            row = if (position < 0) null else list?.findViewHolderForAdapterPosition(position + adapter!!.headerLayoutCount)?.itemView
            row?.findViewById<View>(R.id.player_rl) != null
        }
        return detail to row!!
    }

    /** Clicks as a user does: the app's click guard drops clicks less than 500 ms apart. */
    fun click(view: View) {
        Thread.sleep(510)
        view.performClick()
        AppHarness.idle()
    }
}
