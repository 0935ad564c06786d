/*
 * Routed screen that builds a VideoDetailFragment from the detail activity's getters and handles
 * back navigation across its ViewPager2. Back moves from page 2 to page 1, or lets the fragment
 * handle it, or else moves to page 0.
 */
package com.uu.main.detail

import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.uu.common.base.BaseFragment
import com.uu.main.R

@Route(path = "/activity/video_detail_vertical")
class VideoMusicDetailActivity : CommonDetailActivity() {

    private var videoDetailFragment: VideoDetailFragment? = null

    /**
     * Keeps a reference to the new fragment so onBackPressed can ask it first.
     */
    override fun fetchDetailFragment(): BaseFragment {
        videoDetailFragment = VideoDetailFragment.instance(
            from = getFrom(),
            workId = getWorkId(),
            page1 = getPage1(),
            page2 = getPage2(),
            list = getWorkList(),
            trackId = getTrackId(),
            trackInfo = getTrackInfo(),
            usePrivilege = getDType(),
            superID = getSuperID(),
            sourcePageNum = getSharePageNum(),
            enterType = getEnterType(),
            tagId = getTagId()
        )
        return videoDetailFragment!!
    }

    /**
     * The order matters: the pager page is checked before the fragment is asked.
     */
    override fun onBackPressed() {
        if (findViewById<ViewPager2>(R.id.viewPager).currentItem == 2) {
            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, true)
            return
        }
        if (videoDetailFragment?.onBackPressed() == true) {

        } else {
            finishActivity()
        }
    }

    /**
     * Despite its name, this only moves the pager to page 0 and does not call finish.
     */
    private fun finishActivity() {
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0, true)
    }

    companion object {
        const val TAG = "VideoMusicDetailActivity"
    }
}
